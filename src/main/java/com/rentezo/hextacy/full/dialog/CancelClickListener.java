/*
 * Tap handler for a MainMenu button: it removes dialog 2 from the activity, calls h.b(), then
 * restarts the game.
 */
package com.rentezo.hextacy.full.dialog;

import android.view.View;

import com.stickycoding.rokon.h;

final class CancelClickListener
implements android.view.View.OnClickListener
{
    private MainMenu owner;

    CancelClickListener(MainMenu menu)
    {
        owner = menu;
    }

    public final void onClick(View view)
    {
        owner.activity.removeDialog(2);
        h.b();
        owner.activity.restartGame();
    }
}
