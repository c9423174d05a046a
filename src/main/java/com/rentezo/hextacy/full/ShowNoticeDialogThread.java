/*
 * Passed as a Runnable to runOnUiThread when the menu key is pressed in game; showDialog(4) gets a
 * ScorePanel from HextacyActivity.onCreateDialog.
 */
package com.rentezo.hextacy.full;

//------------------------------------------------------------------------------
//      ShowDialogThread
//------------------------------------------------------------------------------
final class ShowNoticeDialogThread extends Thread
//------------------------------------------------------------------------------
{
	private HextacyActivity activity;
	
	ShowNoticeDialogThread(HextacyActivity instance)
	{
		activity = instance;
	}
	
	@Override
	public final void run()
	{
		activity.showDialog(4);
	}
	
}
