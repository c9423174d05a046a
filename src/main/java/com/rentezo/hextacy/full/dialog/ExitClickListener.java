package com.rentezo.hextacy.full.dialog;

import android.view.View;

import com.stickycoding.rokon.h;

final class ExitClickListener implements View.OnClickListener {
	ExitClickListener(MainMenu activity){
		this.activity = activity;
	}
	private MainMenu activity;

	@Override
	public final void onClick(View paramView) {
		// Dialog 2 is removed and h.b() called before showMenu() runs.
		activity.activity.removeDialog(2);
		h.b();
		activity.activity.showMenu();
	}
}
