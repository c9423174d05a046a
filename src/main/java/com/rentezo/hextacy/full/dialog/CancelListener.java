/*
 * Holds the ResetDialog it was built with and hands it to the static ResetDialog.close on every
 * click.
 */
package com.rentezo.hextacy.full.dialog;

import android.view.View;

/**
 * Each click forwards to ResetDialog.close, which closes it.
 */
final class CancelListener implements View.OnClickListener {
	CancelListener(ResetDialog dialog){
		this.dialog = dialog;
	}
	private ResetDialog dialog;

	@Override
	public final void onClick(View paramView) {
		ResetDialog.close(dialog);
	}
}
