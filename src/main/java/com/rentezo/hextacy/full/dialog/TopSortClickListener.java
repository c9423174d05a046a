/*
 * Tap handler that sets the leaderboard's sort mode to 0, which fetches the top scores.
 */
package com.rentezo.hextacy.full.dialog;

import android.view.View;

final class TopSortClickListener
implements android.view.View.OnClickListener
{
    private LeaderboardDialog owner;

    TopSortClickListener(LeaderboardDialog dialog)
    {
        owner = dialog;
    }

    public final void onClick(View view)
    {
        owner.selectSortMode(0);
    }
}
