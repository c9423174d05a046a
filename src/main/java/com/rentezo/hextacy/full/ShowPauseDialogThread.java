/*
 * Passed as a Runnable to runOnUiThread by showLeaderboard(2); showDialog(7) gets the
 * LeaderboardDialog for the HexFreezePure title in HextacyActivity.onCreateDialog.
 */
package com.rentezo.hextacy.full;

//------------------------------------------------------------------------------
//      ShowDialogThread
//------------------------------------------------------------------------------
final class ShowPauseDialogThread extends Thread
//------------------------------------------------------------------------------
{
	private HextacyActivity activity;
	
	ShowPauseDialogThread(HextacyActivity instance)
	{
		activity = instance;
	}
	
	@Override
	public final void run()
	{
		activity.showDialog(7);
	}
	
}
