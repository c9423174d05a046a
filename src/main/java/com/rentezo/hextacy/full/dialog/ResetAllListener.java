/*
 * Holds the ResetDialog it was built with and hands it to the static ResetDialog.resetAll on every
 * click.
 */
package com.rentezo.hextacy.full.dialog;

import android.view.View;

/**
 * Each click forwards to ResetDialog.resetAll, which empties the local scores.
 */
final class ResetAllListener implements View.OnClickListener {
	ResetAllListener(ResetDialog dialog){
		this.dialog = dialog;
	}
	private ResetDialog dialog;

	@Override
	public final void onClick(View paramView) {
		ResetDialog.resetAll(dialog);
	}
}
