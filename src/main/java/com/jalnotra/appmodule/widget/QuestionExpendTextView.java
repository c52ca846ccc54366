/*
 * A vertical layout, inflated from a fixed layout resource, that shows a title and a content text.
 * Tapping anywhere on it toggles the content between shown and gone, and swaps the arrow image to
 * match. Both texts come from styled attributes at construction. setTexts can later replace them
 * with string resources.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotra.appmodule.R;

import org.welvalor.support.util.DensityUtils;

public class QuestionExpendTextView extends LinearLayout implements View.OnClickListener {

    private ImageView icon;
    private TextView titleView;
    private ImageView arrowIcon;
    private TextView contentView;
    private View layoutView;
    private int defaultValue = 0;
    private int currentValue = defaultValue;
    private String titleText;
    private String contentText;


    public QuestionExpendTextView(Context context) {
        this(context, null);
    }

    public QuestionExpendTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 is read as the title and index 1 as the content. A missing attribute gives null,
        // which bindText passes to setText, so nothing is shown.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppEditText);
        titleText = typedArray.getString(0);
        contentText = typedArray.getString(1);
        typedArray.recycle();

        // This must run after both strings are read, because initViews ends by binding them to the
        // inflated views.
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        setPadding(0, DensityUtils.dp2px(getContext(), 20), 0, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_expend_question_view, this);
        icon = (ImageView) findViewById(R.id.expendview_icon);
        titleView = (TextView) findViewById(R.id.expendview_title);
        arrowIcon = (ImageView) findViewById(R.id.expendview_arrow);
        contentView = (TextView) findViewById(R.id.expendview_content);
        layoutView = findViewById(R.id.expendview_layout);
        // The listener is on the whole layout, so a tap on the title or icon also toggles the
        // content.
        setOnClickListener(this);
        bindText();
    }

    private void bindText() {
        titleView.setText(titleText);
        contentView.setText(contentText);
    }

    public void setTexts(int titleRes, int contentRes) {
        String decode1 = getResources().getString(titleRes);
        String decode2 = getResources().getString(contentRes);
        // An empty or null resource string leaves the current text as it is instead of blanking
        // it.
        if (!TextUtils.isEmpty(decode1)) {
            titleView.setText(decode1);
        }
        if (!TextUtils.isEmpty(decode2)) {
            contentView.setText(decode2);
        }
    }

    @Override
    public void onClick(View v) {
        if (contentView.getVisibility() == VISIBLE) {
            arrowIcon.setImageResource(R.mipmap.ic_arrow_help_down);
            contentView.setVisibility(GONE);
        } else if (contentView.getVisibility() == GONE) {
            arrowIcon.setImageResource(R.mipmap.ic_arrow_help_up);
            contentView.setVisibility(VISIBLE);
        }
    }
}
