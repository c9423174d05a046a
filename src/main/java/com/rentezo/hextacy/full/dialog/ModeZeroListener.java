package com.rentezo.hextacy.full.dialog;

import android.view.View;

/**
 * Passes the value 1 to OptionsDialog.applyMode on every click.
 */
final class ModeZeroListener implements View.OnClickListener {
	ModeZeroListener(OptionsDialog menu){
		this.menu = menu;
	}
	private OptionsDialog menu;

	@Override
	public final void onClick(View paramView) {
		menu.applyMode(1);
	}
}
