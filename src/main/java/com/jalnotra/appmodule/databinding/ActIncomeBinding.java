/*
 * Finds the layout's two radio tabs, their group, a hidden view and a pager once by id.
 */
package com.jalnotra.appmodule.databinding;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalnotra.appmodule.R;

public class ActIncomeBinding extends PlainBinding {
    public final RadioButton defaultTabButton;
    public final View hiddenView;
    public final RadioButton secondTabButton;
    public final RadioGroup tabGroup;
    public final ViewPager viewPager;

    public ActIncomeBinding(View root) {
        super(root);
        // defaultTabButton is the view with id m_radio_tab1 and secondTabButton the one with
        // m_radio_tab2, so the field names differ from the ids they read.
        defaultTabButton = root.findViewById(R.id.m_radio_tab1);
        hiddenView = root.findViewById(R.id.hidden_view);
        secondTabButton = root.findViewById(R.id.m_radio_tab2);
        tabGroup = root.findViewById(R.id.tab_group);
        viewPager = root.findViewById(R.id.view_pager);
    }
}
