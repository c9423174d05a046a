/*
 * Passed as a Runnable to runOnUiThread by showHelpDialog(); showDialog(0) gets a LayoutDialog
 * built from the dialog_instructions layout in HextacyActivity.onCreateDialog.
 */
package com.rentezo.hextacy.full;

//------------------------------------------------------------------------------
//      ShowDialogThread
//------------------------------------------------------------------------------
final class ShowHelpDialogThread extends Thread
//------------------------------------------------------------------------------
{
	private HextacyActivity activity;
	
	ShowHelpDialogThread(HextacyActivity instance)
	{
		activity = instance;
	}
	
	@Override
	public final void run()
	{
		activity.showDialog(0);
	}
	
}
