package com.rentezo.hextacy.full.dialog;

import android.view.View;

/**
 * Passes the value 0 to OptionsDialog.applyMode on every click.
 */
final class ModeOneListener implements View.OnClickListener {
	ModeOneListener(OptionsDialog menu){
		this.menu = menu;
	}
	private OptionsDialog menu;

	@Override
	public final void onClick(View paramView) {
		menu.applyMode(0);
	}
}
