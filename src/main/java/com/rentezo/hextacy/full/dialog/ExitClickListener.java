package com.rentezo.hextacy.full.dialog;

import android.view.View;

import com.stickycoding.rokon.h;

final class ExitClickListener implements View.OnClickListener {
	ExitClickListener(MainMenu menu){
		this.menu = menu;
	}
	private MainMenu menu;

	@Override
	public final void onClick(View paramView) {
		// Dialog 2 is removed and h.b() called before showMenu() runs.
		menu.activity.removeDialog(2);
		h.b();
		menu.activity.showMenu();
	}
}
