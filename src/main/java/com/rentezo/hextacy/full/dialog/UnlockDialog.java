/*
 * A LayoutDialog that shows the dialog_trial layout and removes itself as dialog 11 when back is
 * pressed.
 */
package com.rentezo.hextacy.full.dialog;

import com.rentezo.hextacy.full.HextacyActivity;
import com.rentezo.hextacy.full.R;

/**
 * Dialog 11: what the full version unlocks, the text of the trial layout.
 */
public final class UnlockDialog extends LayoutDialog
{
    public UnlockDialog(HextacyActivity activity)
    {
        super(activity, R.layout.dialog_trial, 11);
    }
}
