/*
 * Passed as a Runnable to runOnUiThread by showOptionsDialog(); showDialog(13) gets an
 * OptionsDialog, the case HextacyActivity.onCreateDialog builds for id 13.
 */
package com.rentezo.hextacy.full;

//------------------------------------------------------------------------------
//      ShowDialogThread
//------------------------------------------------------------------------------
final class ShowExtraDialogThread extends Thread
//------------------------------------------------------------------------------
{
	private HextacyActivity activity;
	
	ShowExtraDialogThread(HextacyActivity instance)
	{
		activity = instance;
	}
	
	@Override
	public final void run()
	{
		activity.showDialog(13);
	}
	
}
