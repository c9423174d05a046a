/*
 * Passed as a Runnable to runOnUiThread by showUnlockDialog(); showDialog(11) gets an
 * UnlockDialog, the case HextacyActivity.onCreateDialog builds for id 11.
 */
package com.rentezo.hextacy.full;

//------------------------------------------------------------------------------
//      ShowDialogThread
//------------------------------------------------------------------------------
final class ShowUnlockDialogThread extends Thread
//------------------------------------------------------------------------------
{
	private HextacyActivity activity;
	
	ShowUnlockDialogThread(HextacyActivity instance)
	{
		activity = instance;
	}
	
	@Override
	public final void run()
	{
		activity.showDialog(11);
	}
	
}
