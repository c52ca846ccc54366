/*
 * Full-size white loading placeholder: a progress spinner above a single-line grey message. It is
 * clickable and swallows every click, so taps do not reach views behind it. setColorSchemeColors
 * lets callers recolor the spinner.
 */
package org.welvalor.support.widget.recyclersub;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welvalor.support.util.AppWidget;
import org.welvalor.support.widget.SuperProgressBar;

public class RecyclerLoadingLayout extends LinearLayout implements AppWidget {

    private SuperProgressBar progressBar;

    public RecyclerLoadingLayout(Context context) {
        this(context, null);
    }

    public RecyclerLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {

        setClickable(true);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);

        progressBar = new SuperProgressBar(getContext());
        // The spinner is 59.5 dp square with 8 dp on every side; at density 2 that is (int)(119 +
        // 0.5) = 119 px.
        LayoutParams layoutParams = new LayoutParams(dpToPx(59.5f), dpToPx(59.5f));
        layoutParams.leftMargin = dpToPx(8f);
        layoutParams.rightMargin = dpToPx(8f);
        layoutParams.topMargin = dpToPx(8f);
        layoutParams.bottomMargin = dpToPx(8f);

        addView(progressBar, layoutParams);

        TextView textView = new TextView(getContext());
        textView.setTextSize(12);
        textView.setText("正在努力加载数据");
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setSingleLine();

        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, dpToPx(10), 0, 0);
        // The message spans the full width and sits 10 dp below the spinner through its top
        // padding.
        addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Forwards the colors unchanged to the progress bar, which exists from construction on, so
     * this can be called right after creating the layout.
     */
    public void setColorSchemeColors(int... colors) {
        progressBar.setColorSchemeColors(colors);
    }

    private int dpToPx(float dpValue) {
        return (int) (getContext().getResources().getDisplayMetrics().density * dpValue + 0.5f);
    }

    /**
     * Replaces any listener with an empty one; setClickable(true) keeps the layout consuming taps.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
