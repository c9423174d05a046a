/*
 * Opens the score database, reads the best score of the three game names into one text view, and
 * closes the database before the popup is shown, so nothing stays open while the popup is visible.
 */
package com.rentezo.hextacy.full.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentezo.hextacy.full.HextacyActivity;
import com.rentezo.hextacy.full.R;
import com.rentezo.hextacy.full.data.ScoreDatabase;
import com.stickycoding.rokon.h;

/**
 * Dialog 12: the best local score of each mode.
 */
public final class RankDialog extends Dialog
{
    private HextacyActivity activity;

    public RankDialog(HextacyActivity activity)
    {
        super(activity, R.style.hexPopupStyle);
        this.activity = activity;
        LinearLayout root = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.dialog_empty, null);
        LinearLayout content = (LinearLayout)root.findViewById(R.id.popupContent);
        ScoreDatabase scoreDb = new ScoreDatabase(activity);
        scoreDb.open();
        TextView text = new TextView(activity);
        // getScore gives 0 for a mode with no rows, so a Pure mode with no saved scores shows
        // Pure: 0.
        text.setText("Your best scores\n\nClassic: " + scoreDb.getScore("HexFreeze")
                + "\nHardcore: " + scoreDb.getScore("HexFreezeHardcore")
                + "\nPure: " + scoreDb.getScore("HexFreezePure"));
        scoreDb.close();
        text.setTextSize(16F);
        text.setTextColor(Color.WHITE);
        content.addView(text);
        setContentView(root);
    }

    public final void onBackPressed()
    {
        // 12 is the id this dialog is removed under.
        activity.removeDialog(12);
        h.b();
    }
}
