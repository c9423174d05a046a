package com.rentezo.hextacy.full.dialog;

import android.view.View;

/**
 * Passes the value 1 to OptionsDialog.access$000 on every click.
 */
final class ModeZeroListener implements View.OnClickListener {
	ModeZeroListener(OptionsDialog menu){
		this.menu = menu;
	}
	private OptionsDialog menu;

	@Override
	public final void onClick(View paramView) {
		OptionsDialog.access$000(menu, 1);
	}
}
