/*
 * Passed as a Runnable to runOnUiThread by showGameOverDialog(); showDialog(2) gets a MainMenu
 * showing the current game's score and title, or no dialog without a game.
 */
package com.rentezo.hextacy.full;

//------------------------------------------------------------------------------
//      ShowDialogThread
//------------------------------------------------------------------------------
final class ShowConnectionDialogThread extends Thread
//------------------------------------------------------------------------------
{
	private HextacyActivity activity;
	
	ShowConnectionDialogThread(HextacyActivity instance)
	{
		activity = instance;
	}
	
	@Override
	public final void run()
	{
		activity.showDialog(2);
	}
	
}
