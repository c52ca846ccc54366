/*
 * Finds the layout's tab bar and view pager once, in the constructor, and keeps them in public
 * final fields.
 */
package com.jalnotra.appmodule.databinding;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalnotra.appmodule.R;

public class ActHomePageBinding extends PlainBinding {
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public ActHomePageBinding(View root) {
        super(root);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }
}
