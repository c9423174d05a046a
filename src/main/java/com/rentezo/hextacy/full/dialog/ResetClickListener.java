package com.rentezo.hextacy.full.dialog;

import android.view.View;

/**
 * Each click forwards to ScorePanel.restart with the panel given at construction.
 */
final class ResetClickListener implements View.OnClickListener {
	ResetClickListener(ScorePanel menu){
		this.menu = menu;
	}
	private ScorePanel menu;

	@Override
	public final void onClick(View paramView) {
		ScorePanel.restart(menu);
	}
}
