/*
 * Passed as a Runnable to runOnUiThread by showResetDialog(); showDialog(8) gets a ResetDialog,
 * the case HextacyActivity.onCreateDialog builds for id 8.
 */
package com.rentezo.hextacy.full;

//------------------------------------------------------------------------------
//      ShowDialogThread
//------------------------------------------------------------------------------
final class ShowMenuDialogThread extends Thread
//------------------------------------------------------------------------------
{
	private HextacyActivity activity;
	
	ShowMenuDialogThread(HextacyActivity instance)
	{
		activity = instance;
	}
	
	@Override
	public final void run()
	{
		activity.showDialog(8);
	}
	
}
