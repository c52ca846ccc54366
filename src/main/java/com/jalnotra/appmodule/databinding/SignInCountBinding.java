/*
 * Binds a seven-day sign-in row: for each day 1 to 7 it keeps a layout, a CheckTextView and a tip
 * ImageView, plus the count and date texts, all found once from root.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.widget.CheckTextView;

public class SignInCountBinding extends PlainBinding {
    /**
     * Day n's three views share the suffix n, so day 3 is dayLayout3, dayCheck3 and dayTip3; there
     * is no day 0 field, so an index counted from 0 must add 1.
     */
    public final CheckTextView dayCheck1;
    public final CheckTextView dayCheck2;
    public final CheckTextView dayCheck3;
    public final CheckTextView dayCheck4;
    public final CheckTextView dayCheck5;
    public final CheckTextView dayCheck6;
    public final CheckTextView dayCheck7;
    /**
     * One layout per day, in the same 1 to 7 order as the checks.
     */
    public final View dayLayout1;
    public final View dayLayout2;
    public final View dayLayout3;
    public final View dayLayout4;
    public final View dayLayout5;
    public final View dayLayout6;
    public final View dayLayout7;
    /**
     * Tip images, also one per day in that order.
     */
    public final ImageView dayTip1;
    public final ImageView dayTip2;
    public final ImageView dayTip3;
    public final ImageView dayTip4;
    public final ImageView dayTip5;
    public final ImageView dayTip6;
    public final ImageView dayTip7;
    /**
     * The two texts outside the per-day sets.
     */
    public final TextView signInCountText;
    public final TextView signInDateText;

    /**
     * All 23 lookups happen once here; a missing id leaves its field null.
     */
    public SignInCountBinding(View root) {
        super(root);
        dayCheck1 = root.findViewById(R.id.day_check1);
        dayCheck2 = root.findViewById(R.id.day_check2);
        dayCheck3 = root.findViewById(R.id.day_check3);
        dayCheck4 = root.findViewById(R.id.day_check4);
        dayCheck5 = root.findViewById(R.id.day_check5);
        dayCheck6 = root.findViewById(R.id.day_check6);
        dayCheck7 = root.findViewById(R.id.day_check7);
        dayLayout1 = root.findViewById(R.id.day_layout1);
        dayLayout2 = root.findViewById(R.id.day_layout2);
        dayLayout3 = root.findViewById(R.id.day_layout3);
        dayLayout4 = root.findViewById(R.id.day_layout4);
        dayLayout5 = root.findViewById(R.id.day_layout5);
        dayLayout6 = root.findViewById(R.id.day_layout6);
        dayLayout7 = root.findViewById(R.id.day_layout7);
        dayTip1 = root.findViewById(R.id.day_tip1);
        dayTip2 = root.findViewById(R.id.day_tip2);
        dayTip3 = root.findViewById(R.id.day_tip3);
        dayTip4 = root.findViewById(R.id.day_tip4);
        dayTip5 = root.findViewById(R.id.day_tip5);
        dayTip6 = root.findViewById(R.id.day_tip6);
        dayTip7 = root.findViewById(R.id.day_tip7);
        signInCountText = root.findViewById(R.id.sign_in_count_text);
        signInDateText = root.findViewById(R.id.sign_in_date_text);
    }
}
