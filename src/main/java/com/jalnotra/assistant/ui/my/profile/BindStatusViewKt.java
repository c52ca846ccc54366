/*
 * Styles a TextView as a bind-status label: bound shows the first fixed label in the secondary
 * text colour, and unbound shows the second in red.
 */
package com.jalnotra.assistant.ui.my.profile;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalnotra.assistant.R;
import kotlin.jvm.internal.Intrinsics;

public final class BindStatusViewKt {
    public static final void setBindStatus(TextView view, boolean bound) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        if (bound) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.textColorSecondary));
            view.setText("已绑定");
            // Returns early so the unbound styling below is not applied.
            return;
        }
        view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.red));
        view.setText("未绑定");
    }
}
