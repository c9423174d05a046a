/*
 * Passed as a Runnable to runOnUiThread by showLeaderboard(0); showDialog(5) gets the
 * LeaderboardDialog for the HexFreeze title in HextacyActivity.onCreateDialog.
 */
package com.rentezo.hextacy.full;

//------------------------------------------------------------------------------
//      ShowDialogThread
//------------------------------------------------------------------------------
final class ShowRestartDialogThread extends Thread
//------------------------------------------------------------------------------
{
	private HextacyActivity activity;
	
	ShowRestartDialogThread(HextacyActivity instance)
	{
		activity = instance;
	}
	
	@Override
	public final void run()
	{
		activity.showDialog(5);
	}
	
}
