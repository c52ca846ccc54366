/*
 * Caches a DownloadCountView, a RadioGroup of tabs and a ViewPager from one root. The binding
 * connects none of them, so any link between tabGroup and viewPager has to be set up by the
 * caller.
 */
package com.jalnotra.appmodule.databinding;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.widget.DownloadCountView;

public class ActRankBinding extends PlainBinding {
    public final DownloadCountView downloadCountView;
    public final RadioGroup tabGroup;
    public final ViewPager viewPager;

    public ActRankBinding(View root) {
        super(root);
        downloadCountView = root.findViewById(R.id.download_count_view);
        tabGroup = root.findViewById(R.id.tab_group);
        viewPager = root.findViewById(R.id.view_pager);
    }
}
