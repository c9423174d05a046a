package com.rentezo.hextacy.full.dialog;

import android.view.View;

/**
 * Passes the value 2 to OptionsDialog.applyMode on every click.
 */
final class ModeTwoListener implements View.OnClickListener {
	ModeTwoListener(OptionsDialog menu){
		this.menu = menu;
	}
	private OptionsDialog menu;

	@Override
	public final void onClick(View paramView) {
		menu.applyMode(2);
	}
}
