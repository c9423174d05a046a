/*
 * Passed as a Runnable to runOnUiThread by showRankDialog(); showDialog(12) gets a RankDialog, the
 * case HextacyActivity.onCreateDialog builds for id 12.
 */
package com.rentezo.hextacy.full;

//------------------------------------------------------------------------------
//      ShowDialogThread
//------------------------------------------------------------------------------
final class ShowRankDialogThread extends Thread
//------------------------------------------------------------------------------
{
	private HextacyActivity activity;
	
	ShowRankDialogThread(HextacyActivity instance)
	{
		activity = instance;
	}
	
	@Override
	public final void run()
	{
		activity.showDialog(12);
	}
	
}
