/*
 * Tap handler that sets the leaderboard's sort mode to 1, which fetches scores around the user.
 */
package com.rentezo.hextacy.full.dialog;

import android.view.View;

final class YouSortClickListener
implements android.view.View.OnClickListener
{
    private LeaderboardDialog owner;

    YouSortClickListener(LeaderboardDialog dialog)
    {
        owner = dialog;
    }

    public final void onClick(View view)
    {
        owner.selectSortMode(1);
    }
}
