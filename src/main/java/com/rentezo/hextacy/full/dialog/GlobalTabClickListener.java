/*
 * Tap handler for the leaderboard's global tab; it asks the dialog to switch to tab 1.
 */
package com.rentezo.hextacy.full.dialog;

import android.view.View;

final class GlobalTabClickListener
implements android.view.View.OnClickListener
{
    private LeaderboardDialog owner;

    GlobalTabClickListener(LeaderboardDialog dialog)
    {
        owner = dialog;
    }

    public final void onClick(View view)
    {
        owner.selectTab(1);
    }
}
