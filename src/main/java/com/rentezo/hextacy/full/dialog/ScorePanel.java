/*
 * Shows the current scene's score with a menu button and a restart button. showMenu and restart
 * each remove dialog 4 before they ask the activity to pause or restart the game.
 */
package com.rentezo.hextacy.full.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentezo.hextacy.full.HextacyActivity;
import com.rentezo.hextacy.full.R;
import com.rentezo.hextacy.full.scene.BaseScene;
import com.stickycoding.rokon.RokonActivity;
import com.stickycoding.rokon.h;

/**
 * Dialog 4, opened by the menu key in a game, whose scene is the current one: its score, menu and
 * restart.
 */
public final class ScorePanel extends Dialog
{
    private HextacyActivity activity;

    public ScorePanel(HextacyActivity activity)
    {
        super(activity, R.style.hexPopupStyle);
        this.activity = activity;
        LinearLayout root = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.dialog_empty, null);
        LinearLayout content = (LinearLayout)root.findViewById(R.id.popupContent);
        TextView scoreView = new TextView(activity);
        // The score is read once, when the panel is built, and does not change while the panel is
        // open. The cast throws ClassCastException if the current scene is not a BaseScene.
        scoreView.setText("Score: " + ((BaseScene)RokonActivity.g()).getScore());
        scoreView.setTextSize(16F);
        scoreView.setTextColor(Color.WHITE);
        scoreView.setGravity(Gravity.CENTER);
        ImageButton menuButton = new ImageButton(activity);
        menuButton.setImageResource(R.drawable.popupbtnmenu);
        menuButton.setBackgroundColor(Color.TRANSPARENT);
        menuButton.setOnClickListener(new ActionClickListener(this));
        ImageButton restartButton = new ImageButton(activity);
        restartButton.setImageResource(R.drawable.popupbtnrestart);
        restartButton.setBackgroundColor(Color.TRANSPARENT);
        restartButton.setOnClickListener(new ResetClickListener(this));
        content.addView(scoreView);
        content.addView(menuButton);
        content.addView(restartButton);
        setContentView(root);
    }

    /**
     * Removing the dialog first means pauseGame runs with the popup already gone.
     */
    static void showMenu(ScorePanel panel)
    {
        panel.activity.removeDialog(4);
        h.b();
        panel.activity.pauseGame();
    }

    /**
     * Same order as showMenu, then restartGame.
     */
    static void restart(ScorePanel panel)
    {
        panel.activity.removeDialog(4);
        h.b();
        panel.activity.restartGame();
    }

    /**
     * Back only closes the panel; the game is neither paused nor restarted.
     */
    public final void onBackPressed()
    {
        activity.removeDialog(4);
        h.b();
    }
}
