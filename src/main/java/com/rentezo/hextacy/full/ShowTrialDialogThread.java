/*
 * Passed to runOnUiThread by showTrialDialog(), which switchMode() calls in trial mode for any
 * mode but 0; showDialog(10) gets a dialog_trial LayoutDialog.
 */
package com.rentezo.hextacy.full;

//------------------------------------------------------------------------------
//      ShowDialogThread
//------------------------------------------------------------------------------
final class ShowTrialDialogThread extends Thread
//------------------------------------------------------------------------------
{
	private HextacyActivity activity;
	
	ShowTrialDialogThread(HextacyActivity instance)
	{
		activity = instance;
	}
	
	@Override
	public final void run()
	{
		activity.showDialog(10);
	}
	
}
