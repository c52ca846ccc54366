/*
 * Vertical question-and-answer block. It reads the question and answer text from XML attributes
 * and inflates its layout into itself. It then installs an AnswerToggleListener, so tapping
 * anywhere on the view shows or hides the answer and flips the indicator checkbox.
 */
package com.jalnotra.assistant.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotra.assistant.R;

import app.common.util.DimenKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FAQView extends LinearLayout {
    /**
     * Bit 2 of mask nulls the attribute set and bit 4 zeroes defStyleAttr; the two- and
     * one-argument constructors pass 4 and 6.
     */
    public FAQView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public FAQView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        setOrientation(1);
        int dp2px = DimenKt.dp2px(16);
        setPadding(dp2px, dp2px, dp2px, dp2px);
        // Index 1 of the styleable is read as the question and index 0 as the answer. The array is
        // recycled right after, before inflation.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FAQView);
        CharSequence question = typedArray.getString(1);
        CharSequence answer = typedArray.getString(0);
        typedArray.recycle();
        LayoutInflater.from(context).inflate((int) R.layout.custom_faq, this);
        TextView questionView = (TextView) findViewById(R.id.question);
        TextView answerView = (TextView) findViewById(R.id.answer);
        CheckBox checkBox = (CheckBox) findViewById(R.id.indicator);
        // Null or empty attribute text leaves whatever the inflated layout already shows.
        if (!(question == null || question.length() == 0)) {
            Intrinsics.checkExpressionValueIsNotNull(questionView, "questionTv");
            questionView.setText(question);
        }
        if (!(answer == null || answer.length() == 0)) {
            Intrinsics.checkExpressionValueIsNotNull(answerView, "answerTv");
            answerView.setText(answer);
        }
        setOnClickListener(new AnswerToggleListener(answerView, checkBox));
    }

    public FAQView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public FAQView(Context context) {
        this(context, null, 0, 6, null);
    }
}
