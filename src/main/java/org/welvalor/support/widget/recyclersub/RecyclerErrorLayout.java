/*
 * Full-size white error placeholder: a grey Wi-Fi icon from the material icon set above a grey
 * prompt line. It is clickable but does not override setOnClickListener, unlike the empty and
 * loading layouts, so a listener set by a caller receives the taps.
 */
package org.welvalor.support.widget.recyclersub;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welvalor.support.widget.MaterialIconView;
import org.welvalor.support.widget.icon.IconProvider.MaterialIcons;

public class RecyclerErrorLayout extends LinearLayout {

    public RecyclerErrorLayout(Context context) {
        this(context, null);
    }

    public RecyclerErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setClickable(true);
        setBackgroundColor(Color.WHITE);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        MaterialIconView imageView = new MaterialIconView(getContext());
        imageView.setColor(Color.parseColor("#999999"));
        // The size is passed to setSizeDp in dp, matching the 75dp bounds below.
        imageView.setSizeDp(75);
        imageView.setIcon(MaterialIcons.WIFI);
        // The view's own bounds are 75 dp square converted to pixels, so the icon drawn at 75 dp
        // fills them.
        LayoutParams layoutParams = new LayoutParams(dpToPx(75), dpToPx(75));
        imageView.setLayoutParams(layoutParams);
        addView(imageView);


        int marginTopPx = dpToPx(8);


        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setText("点击加载");
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12);
        LayoutParams layoutParams1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.topMargin = dpToPx(10);
        addView(textView, layoutParams1);
    }

    private int dpToPx(float dpValue) {
        // Rounds to the nearest pixel by adding 0.5 before truncation; 75 dp at density 3 gives
        // 225.5, stored as 225.
        return (int) (getContext().getResources().getDisplayMetrics().density * dpValue + 0.5f);
    }
}
