/*
 * Passed as a Runnable to runOnUiThread by showLeaderboard(1); showDialog(6) gets the
 * LeaderboardDialog for the HexFreezeHardcore title in HextacyActivity.onCreateDialog.
 */
package com.rentezo.hextacy.full;

//------------------------------------------------------------------------------
//      ShowDialogThread
//------------------------------------------------------------------------------
final class ShowLevelDialogThread extends Thread
//------------------------------------------------------------------------------
{
	private HextacyActivity activity;
	
	ShowLevelDialogThread(HextacyActivity instance)
	{
		activity = instance;
	}
	
	@Override
	public final void run()
	{
		activity.showDialog(6);
	}
	
}
