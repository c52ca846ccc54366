/*
 * Full-size white placeholder shown when a list has no items: a picture loaded from the app assets
 * above a grey message line. The layout is clickable and swallows every click, so taps do not
 * reach views behind it; setEmptyMessage lets callers replace the default text.
 */
package org.welvalor.support.widget.recyclersub;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import org.welvalor.support.image.ImageLoader;

public class RecyclerEmptyLayout extends LinearLayout {

    private SimpleDraweeView emptyImageView;
    TextView emptyTextView;

    public RecyclerEmptyLayout(Context context) {
        this(context, null);
    }

    public RecyclerEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setClickable(true);
        setBackgroundColor(Color.WHITE);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        emptyImageView = new SimpleDraweeView(getContext());
        // The image box is 60 by 75 dp, and FIT_XY stretches the asset to fill it exactly,
        // ignoring its aspect ratio.
        LayoutParams layoutParams = new LayoutParams(dpToPx(60), dpToPx(75));
        emptyImageView.setLayoutParams(layoutParams);
        addView(emptyImageView);

        // A failure while configuring or loading the image is only printed; the message line is
        // still added below it.
        try {
            GenericDraweeHierarchy hierarchy = emptyImageView.getHierarchy();
            if (hierarchy != null) {
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            }
            ImageLoader.load(emptyImageView, "asset:///ic_empty_image.png");
        } catch (Exception e) {
            e.printStackTrace();
        }

        int marginTopPx = dpToPx(8);

        emptyTextView = new TextView(getContext());
        emptyTextView.setTextColor(Color.parseColor("#999999"));
        emptyTextView.setText("暂无数据");
        emptyTextView.setGravity(Gravity.CENTER);
        emptyTextView.setTextSize(12);
        LayoutParams layoutParams1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.topMargin = dpToPx(10);
        addView(emptyTextView, layoutParams1);
    }

    /**
     * Discards the given listener and installs one that does nothing; combined with
     * setClickable(true), the layout consumes taps without acting on them.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private int dpToPx(float dpValue) {
        // Adds 0.5 before truncating to round to the nearest pixel; for example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (getContext().getResources().getDisplayMetrics().density * dpValue + 0.5f);
    }

    public void setEmptyMessage(String message) {
        // Null or empty messages are ignored and the previous text stays.
        if (emptyTextView != null && !TextUtils.isEmpty(message)) {
            emptyTextView.setText(message);
        }
    }
}
