/*
 * Popup with three image buttons for an off, subtle or distinct setting, stored in GameSettings as
 * two boolean flags. The constructor reads the flags once to give the current choice its focus
 * image. Each button's listener leads to applyMode, which swaps the images and writes both flags
 * together. If both flags are set, the subtle button is shown as chosen, because that flag is
 * checked first.
 */
package com.rentezo.hextacy.full.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.rentezo.hextacy.full.HextacyActivity;
import com.rentezo.hextacy.full.R;
import com.rentezo.hextacy.full.data.GameSettings;
import com.stickycoding.rokon.h;

public final class OptionsDialog extends Dialog
{
    HextacyActivity activity;
    ImageButton offButton;
    ImageButton subtleButton;
    ImageButton distinctButton;

    public OptionsDialog(HextacyActivity activity)
    {
        super(activity, R.style.hexPopupStyle);
        this.activity = activity;
        LinearLayout root = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.dialog_empty, null);
        LinearLayout content = (LinearLayout)root.findViewById(R.id.popupContent);
        offButton = new ImageButton(activity);
        offButton.setBackgroundColor(Color.TRANSPARENT);
        subtleButton = new ImageButton(activity);
        subtleButton.setBackgroundColor(Color.TRANSPARENT);
        distinctButton = new ImageButton(activity);
        distinctButton.setBackgroundColor(Color.TRANSPARENT);
        if(GameSettings.isSubtleEnabled(activity))
        {
            offButton.setImageResource(R.drawable.popupbtnoff);
            subtleButton.setImageResource(R.drawable.popupbtnsubtlefocus);
            distinctButton.setImageResource(R.drawable.popupbtndistinct);
        } else
        if(GameSettings.isDistinctEnabled(activity))
        {
            offButton.setImageResource(R.drawable.popupbtnoff);
            subtleButton.setImageResource(R.drawable.popupbtnsubtle);
            distinctButton.setImageResource(R.drawable.popupbtndistinctfocus);
        } else
        {
            offButton.setImageResource(R.drawable.popupbtnofffocus);
            subtleButton.setImageResource(R.drawable.popupbtnsubtle);
            distinctButton.setImageResource(R.drawable.popupbtndistinct);
        }
        offButton.setOnClickListener(new ModeOneListener(this));
        subtleButton.setOnClickListener(new ModeZeroListener(this));
        distinctButton.setOnClickListener(new ModeTwoListener(this));
        // The buttons are added in the order distinct, subtle, off, the reverse of the order they
        // were created in.
        content.addView(distinctButton);
        content.addView(subtleButton);
        content.addView(offButton);
        setContentView(root);
    }

    /**
     * Mode 1 selects subtle, 2 distinct and 0 off. Each branch updates all three images and both
     * flags, so only one state is stored at a time, and any other value changes nothing.
     */
    void applyMode(int mode)
    {
        if(mode == 1)
        {
            offButton.setImageResource(R.drawable.popupbtnoff);
            subtleButton.setImageResource(R.drawable.popupbtnsubtlefocus);
            distinctButton.setImageResource(R.drawable.popupbtndistinct);
            GameSettings.setSubtleEnabled(true, activity);
            GameSettings.setDistinctEnabled(false, activity);
            // Only the subtle and distinct branches call licenseChecker.a, passing 24 and 0; mode
            // 0 makes no such call.
            activity.licenseChecker.a(24);
        } else
        if(mode == 2)
        {
            offButton.setImageResource(R.drawable.popupbtnoff);
            subtleButton.setImageResource(R.drawable.popupbtnsubtle);
            distinctButton.setImageResource(R.drawable.popupbtndistinctfocus);
            GameSettings.setSubtleEnabled(false, activity);
            GameSettings.setDistinctEnabled(true, activity);
            activity.licenseChecker.a(0);
        } else
        if(mode == 0)
        {
            offButton.setImageResource(R.drawable.popupbtnofffocus);
            subtleButton.setImageResource(R.drawable.popupbtnsubtle);
            distinctButton.setImageResource(R.drawable.popupbtndistinct);
            // Off clears both flags, so neither check in the constructor matches the next time the
            // dialog opens, and the off button gets the focus image.
            GameSettings.setSubtleEnabled(false, activity);
            GameSettings.setDistinctEnabled(false, activity);
        }
    }

    public final void onBackPressed()
    {
        // The dialog is removed through the activity under id 13 rather than dismissed directly.
        activity.removeDialog(13);
        h.b();
    }
}
