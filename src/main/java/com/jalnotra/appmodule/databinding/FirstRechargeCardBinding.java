/*
 * Resolves eight child views of a card from one root in a single pass: three text labels, two
 * ColorImageViews and a status row. A caller can then fill the card without further lookups.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.widget.ColorImageView;

public class FirstRechargeCardBinding extends PlainBinding {
    public final TextView dateRangeText;
    public final ColorImageView leftColorView;
    public final ColorImageView rightColorView;
    /**
     * statusBar is typed as a plain View, unlike statusIcon and statusText, so without a cast only
     * generic View operations apply to it.
     */
    public final View statusBar;
    public final ImageView statusIcon;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView titleText;

    public FirstRechargeCardBinding(View root) {
        super(root);
        // Each field takes the view with the matching id, so a missing id leaves only that field
        // null while the others still resolve.
        dateRangeText = root.findViewById(R.id.date_range_text);
        leftColorView = root.findViewById(R.id.left_color_view);
        rightColorView = root.findViewById(R.id.right_color_view);
        statusBar = root.findViewById(R.id.status_bar);
        statusIcon = root.findViewById(R.id.status_icon);
        statusText = root.findViewById(R.id.status_text);
        subtitleText = root.findViewById(R.id.subtitle_text);
        titleText = root.findViewById(R.id.title_text);
    }
}
