/*
 * Tap handler for the leaderboard's local tab; it asks the dialog to switch to tab 0.
 */
package com.rentezo.hextacy.full.dialog;

import android.view.View;

final class LocalTabClickListener
implements android.view.View.OnClickListener
{
    private LeaderboardDialog owner;

    LocalTabClickListener(LeaderboardDialog dialog)
    {
        owner = dialog;
    }

    public final void onClick(View view)
    {
        owner.selectTab(0);
    }
}
