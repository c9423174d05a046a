/*
 * Builds a popup with a reset-all button and a cancel button added to the popupContent layout.
 * Both paths and the back key remove dialog 8 from the activity and then call h.b(). Only resetAll
 * first opens the score database, clears it and closes it.
 */
package com.rentezo.hextacy.full.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.rentezo.hextacy.full.HextacyActivity;
import com.rentezo.hextacy.full.R;
import com.rentezo.hextacy.full.data.ScoreDatabase;
import com.stickycoding.rokon.h;

public final class ResetDialog extends Dialog {

	HextacyActivity activity;

	public ResetDialog(HextacyActivity activity) {
		super(activity, R.style.hexPopupStyle);
		this.activity = activity;

		LinearLayout ll = (LinearLayout) activity.getLayoutInflater().inflate(
				R.layout.dialog_empty, null);
		LinearLayout buttons = (LinearLayout) ll
				.findViewById(R.id.popupContent);

		ImageButton yesButton = new ImageButton(activity);
		yesButton.setImageResource(R.drawable.popbtnresetall);
		yesButton.setBackgroundColor(Color.TRANSPARENT);
		yesButton.setOnClickListener(new ResetAllListener(this));

		ImageButton noButton = new ImageButton(activity);
		noButton.setImageResource(R.drawable.popbtncancel);
		noButton.setBackgroundColor(Color.TRANSPARENT);
		noButton.setOnClickListener(new CancelListener(this));
		buttons.addView(yesButton);
		buttons.addView(noButton);
		setContentView(ll);
	}

	/**
	 * Open must come before clear, and the store is closed before the dialog is removed.
	 */
	static void resetAll(ResetDialog dialog) {
		ScoreDatabase store = new ScoreDatabase(dialog.activity);
		store.open();
		store.clear();
		store.close();
		dialog.activity.removeDialog(8);
		h.b();
	}

	static void close(ResetDialog dialog) {
		dialog.activity.removeDialog(8);
		h.b();
	}

	/**
	 * Back acts like cancel instead of the default dismiss, removing the dialog by id 8 as the
	 * other paths do.
	 */
	@Override
	public final void onBackPressed() {
		activity.removeDialog(8);
		h.b();
	}

}
