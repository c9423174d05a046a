/*
 * Click listener that hands every tap to ScorePanel.showMenu for the panel it was built with.
 */
package com.rentezo.hextacy.full.dialog;

import android.view.View;

final class ActionClickListener
implements android.view.View.OnClickListener
{
    private ScorePanel owner;

    ActionClickListener(ScorePanel panel)
    {
        owner = panel;
    }

    public final void onClick(View view)
    {
        ScorePanel.showMenu(owner);
    }
}
