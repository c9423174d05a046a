/*
 * Builds a popup with a fixed bold heading above a message body, inflating the shared empty popup
 * layout and filling its content area in code. The message's "[p]" markers become blank lines
 * before it is shown and passed to w.b. Pressing back removes dialog id 9 through the activity and
 * then calls h.b().
 */
package com.rentezo.hextacy.full.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentezo.hextacy.full.HextacyActivity;
import com.rentezo.hextacy.full.R;
import com.stickycoding.rokon.h;
import com.stickycoding.rokon.w;

public final class BetaExpiredDialog extends Dialog
{
    private HextacyActivity activity;

    public BetaExpiredDialog(String message, HextacyActivity activity)
    {
        super(activity, R.style.hexPopupStyle);
        this.activity = activity;
        LinearLayout root = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.dialog_empty, null);
        LinearLayout content = (LinearLayout)root.findViewById(R.id.popupContent);
        TextView title = new TextView(activity);
        title.setText("BETA EXPIRED");
        title.setTextSize(16F);
        // As an ARGB int, -1 is opaque white.
        title.setTextColor(-1);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(17);
        TextView body = new TextView(activity);
        // "[p]" marks a paragraph break
        String text = message.replace("[p]", "\n\n");
        body.setText(text);
        body.setTextSize(14F);
        body.setTextColor(-1);
        // Reserves at least 14 lines of height, even for a short message.
        body.setMinLines(14);
        float density = activity.getResources().getDisplayMetrics().density;
        // Padding is given in dp and converted to pixels, so 10dp becomes 15px at density 1.5.
        body.setPadding((int)(10F * density), 0, (int)(10F * density), (int)(10F * density));
        w.b(text);
        // The heading has weight 0 and wraps its height, while the body has weight 1 and takes the
        // space left over.
        content.addView(title, new android.widget.LinearLayout.LayoutParams(-1, -2, 0.0F));
        content.addView(body, new android.widget.LinearLayout.LayoutParams(-1, -2, 1.0F));
        setContentView(root);
    }

    public final void onBackPressed()
    {
        activity.removeDialog(9);
        h.b();
    }
}
