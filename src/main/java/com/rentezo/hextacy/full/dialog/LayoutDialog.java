/*
 * Inflates the shared popup frame and puts the given layout inside its popupContent container. The
 * id is kept only so that back can remove this dialog from the activity.
 */
package com.rentezo.hextacy.full.dialog;

import android.app.Dialog;
import android.widget.LinearLayout;

import com.rentezo.hextacy.full.HextacyActivity;
import com.rentezo.hextacy.full.R;
import com.stickycoding.rokon.h;

/**
 * A layout shown as a popup. Pressing back removes it under the id given at construction.
 */
public class LayoutDialog extends Dialog
{
    private HextacyActivity activity;
    private int id;

    public LayoutDialog(HextacyActivity activity, int layout, int id)
    {
        super(activity, R.style.hexPopupStyle);
        this.activity = activity;
        this.id = id;
        LinearLayout root = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.dialog_empty, null);
        activity.getLayoutInflater().inflate(layout, (LinearLayout)root.findViewById(R.id.popupContent));
        setContentView(root);
    }

    /**
     * removeDialog runs before h.b(), the same order every popup's back handler uses here.
     */
    public final void onBackPressed()
    {
        activity.removeDialog(id);
        h.b();
    }
}
