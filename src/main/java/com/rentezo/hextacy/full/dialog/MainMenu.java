/*
 * Builds the game-over popup in code inside the shared popup frame. The score, game name and
 * database sit in package fields that the click listeners read. refresh marks the score as saved
 * and switches off the field and the save button. onScoreSaved sends the result to the server on a
 * background HttpPostTask, whose messages go to a ConnectionHandler built from this menu.
 */
package com.rentezo.hextacy.full.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentezo.hextacy.full.HextacyActivity;
import com.rentezo.hextacy.full.R;
import com.rentezo.hextacy.full.data.GameSettings;
import com.rentezo.hextacy.full.data.ScoreDatabase;
import com.rentezo.hextacy.full.net.HttpPostTask;
import com.stickycoding.rokon.h;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Dialog 2, game over: the score, a name field, save, play again and menu. onlineMode is 1 when
 * a save is also reported online (not trial mode, an online id stored).
 */
public final class MainMenu extends Dialog
{
    /**
     * Package visible so the listeners and onScoreSaved can read them.
     */
    HextacyActivity activity;
    ScoreDatabase scoreDb;
    String gameName;
    int score;
    int onlineMode;
    private TextView scoreView;
    private EditText nameField;
    private ImageButton saveButton;

    public MainMenu(HextacyActivity activity, int score, String gameName)
    {
        super(activity, R.style.hexPopupStyle);
        this.activity = activity;
        this.score = score;
        this.gameName = gameName;
        // The database is only built here; nothing in this class opens it.
        scoreDb = new ScoreDatabase(activity);
        if(!activity.isTrialMode() && !GameSettings.getOnlineId(activity).equals(""))
            onlineMode = 1;
        LinearLayout root = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.dialog_empty, null);
        LinearLayout content = (LinearLayout)root.findViewById(R.id.popupContent);
        scoreView = new TextView(activity);
        scoreView.setText("Score: " + score);
        scoreView.setTextSize(16F);
        scoreView.setTextColor(Color.WHITE);
        scoreView.setGravity(Gravity.CENTER);
        nameField = new EditText(activity);
        nameField.setSingleLine();
        // The name field starts with PreferenceName from the same preferences file that
        // GameSettings uses.
        nameField.setText(activity.getSharedPreferences("HextacyPreferences", Context.MODE_PRIVATE).getString("PreferenceName", ""));
        content.addView(scoreView);
        content.addView(nameField);
        // The save button is kept so refresh can switch it off; the other two buttons need no
        // later change.
        saveButton = addButton(content, R.drawable.popupbtnsave, new SaveNameClickListener(this, nameField));
        addButton(content, R.drawable.popupbtnplayagain, new CancelClickListener(this));
        addButton(content, R.drawable.popupbtnmenu, new ExitClickListener(this));
        setContentView(root);
    }

    /**
     * Adds an image button with a transparent background to the content, in the order of the
     * calls.
     */
    private ImageButton addButton(LinearLayout content, int image, View.OnClickListener listener)
    {
        ImageButton button = new ImageButton(activity);
        button.setImageResource(image);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(listener);
        content.addView(button);
        return button;
    }

    /** Reports the saved score to the mode's online table. */
    static void onScoreSaved(MainMenu menu, String name)
    {
        // Posts userId, name, score and table as a form. The name is sent as passed in, while the
        // score is the one this menu was built with.
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("userId", GameSettings.getOnlineId(menu.activity)));
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("score", Integer.toString(menu.score)));
        // The table is chosen by game name: HexFreezeHardcore goes to scores_hardcore,
        // HexFreezePure goes to scores_pure, and any other name, such as HexFreeze, goes to
        // scores_normal.
        if(menu.gameName.equals("HexFreezeHardcore"))
            params.add(new BasicNameValuePair("table", "scores_hardcore"));
        else
        if(menu.gameName.equals("HexFreezePure"))
            params.add(new BasicNameValuePair("table", "scores_pure"));
        else
            params.add(new BasicNameValuePair("table", "scores_normal"));
        // The post returns at once; the handler receives the start, error or response message
        // later.
        new HttpPostTask(new ConnectionHandler(menu)).post("http://leaderboard.example/android/submit_score.php", params, false);
    }

    /** Shows the score saved; the field and save no longer act, so it is saved once. */
    void refresh()
    {
        scoreView.setText("Score: " + score + " - Saved");
        nameField.setEnabled(false);
        saveButton.setEnabled(false);
        // Clearing the listener as well means a click is not handled even if the button were
        // enabled again.
        saveButton.setOnClickListener(null);
    }

    public final void onBackPressed()
    {
        // 2 is the id this dialog is removed under.
        activity.removeDialog(2);
        h.b();
    }
}
