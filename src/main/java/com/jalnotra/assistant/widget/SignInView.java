/*
 * Seven-day sign-in panel: it inflates a layout holding a date label, a streak label, seven pop
 * views and seven checkable day cells, and setSignInDays redraws them for a given streak length.
 * The constructor collects the pops and cells in order 1 to 7, so list index i stands for the
 * views with suffix i+1. setSignInDays assumes both lists hold exactly seven views.
 */
package com.jalnotra.assistant.widget;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotra.assistant.R;
import com.velsavan.widget.CheckableTextView;

import app.common.util.DateFormatKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SignInView extends LinearLayout {
    /**
     * Filled in the constructor in layout order; at most one of these is visible after
     * setSignInDays.
     */
    private final List<View> popViews = new ArrayList();
    private final List<CheckableTextView> checkBoxes = new ArrayList();
    private TextView dateText;
    private TextView daysText;

    /**
     * Every pop and cell is reset first, so each call fully replaces the previous state instead of
     * adding to it. days must be zero or more, because a negative value fails on the list lookup
     * below.
     */
    public void setSignInDays(int days) {
        for (View popView : this.popViews) {
            popView.setVisibility(View.INVISIBLE);
        }
        for (CheckableTextView checkView : this.checkBoxes) {
            checkView.setChecked(false);
        }
        // Current time in whole seconds, narrowed to int for formatTime and formatted with the
        // pattern given here.
        this.dateText.setText(DateFormatKt.formatTime((int) (System.currentTimeMillis() / 1000), "yyy年MM月dd日"));
        // The count is inserted into a string resource and then rendered as HTML, so the resource
        // may carry markup around the number.
        Spanned fromHtml = Html.fromHtml(getResources().getString(R.string.fmt_sign_continuous_days, new Object[]{Integer.valueOf(days)}));
        this.daysText.setText(fromHtml);
        // The pop is placed at index days, capped at 6: a 0-day streak marks the first cell, 3
        // marks the fourth, and 7 or more marks the last.
        this.popViews.get(days >= 7 ? 6 : days).setVisibility(View.VISIBLE);
        if (days > 0) {
            int index = 0;
            // Checks the first days cells, with indexes past 6 clamped to the last cell. For days
            // 3, cells 0 to 2 are checked; for days 10, all seven are checked and the last is
            // checked again for the extra three.
            while (index < days) {
                ((CheckableTextView) this.checkBoxes.get(index >= 7 ? 6 : index)).setChecked(true);
                index++;
            }
        }
    }

    public SignInView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        setOrientation(1);
        // attachToRoot is true, so the layout's views become children of this view and can be
        // looked up directly below.
        LayoutInflater.from(context).inflate((int) R.layout.custom_sign, this, true);
        View findViewById = findViewById(R.id.current_date);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.current_date)");
        this.dateText = (TextView) findViewById;
        findViewById = findViewById(R.id.signed_days);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.signed_days)");
        this.daysText = (TextView) findViewById;
        findViewById = findViewById(R.id.sign_pop_1);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.sign_pop_1)");
        this.popViews.add(findViewById);
        findViewById = findViewById(R.id.sign_pop_2);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.sign_pop_2)");
        this.popViews.add(findViewById);
        findViewById = findViewById(R.id.sign_pop_3);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.sign_pop_3)");
        this.popViews.add(findViewById);
        findViewById = findViewById(R.id.sign_pop_4);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.sign_pop_4)");
        this.popViews.add(findViewById);
        findViewById = findViewById(R.id.sign_pop_5);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.sign_pop_5)");
        this.popViews.add(findViewById);
        findViewById = findViewById(R.id.sign_pop_6);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.sign_pop_6)");
        this.popViews.add(findViewById);
        findViewById = findViewById(R.id.sign_pop_7);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.sign_pop_7)");
        this.popViews.add(findViewById);
        // Cells are added in the same order as the pops, which keeps the two lists index-aligned
        // for setSignInDays.
        findViewById = findViewById(R.id.sign_check_1);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.sign_check_1)");
        this.checkBoxes.add((CheckableTextView) findViewById);
        findViewById = findViewById(R.id.sign_check_2);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.sign_check_2)");
        this.checkBoxes.add((CheckableTextView) findViewById);
        findViewById = findViewById(R.id.sign_check_3);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.sign_check_3)");
        this.checkBoxes.add((CheckableTextView) findViewById);
        findViewById = findViewById(R.id.sign_check_4);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.sign_check_4)");
        this.checkBoxes.add((CheckableTextView) findViewById);
        findViewById = findViewById(R.id.sign_check_5);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.sign_check_5)");
        this.checkBoxes.add((CheckableTextView) findViewById);
        findViewById = findViewById(R.id.sign_check_6);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.sign_check_6)");
        this.checkBoxes.add((CheckableTextView) findViewById);
        findViewById = findViewById(R.id.sign_check_7);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.sign_check_7)");
        this.checkBoxes.add((CheckableTextView) findViewById);
    }

    public SignInView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SignInView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public SignInView(Context context) {
        this(context, null, 0, 6, null);
    }
}
