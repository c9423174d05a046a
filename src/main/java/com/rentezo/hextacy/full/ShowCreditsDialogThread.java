/*
 * Passed as a Runnable to runOnUiThread by showCreditsDialog(); showDialog(1) gets a LayoutDialog
 * built from the dialog_credits layout in HextacyActivity.onCreateDialog.
 */
package com.rentezo.hextacy.full;

//------------------------------------------------------------------------------
//      ShowDialogThread
//------------------------------------------------------------------------------
final class ShowCreditsDialogThread extends Thread
//------------------------------------------------------------------------------
{
	private HextacyActivity activity;
	
	ShowCreditsDialogThread(HextacyActivity instance)
	{
		activity = instance;
	}
	
	@Override
	public final void run()
	{
		activity.showDialog(1);
	}
	
}
