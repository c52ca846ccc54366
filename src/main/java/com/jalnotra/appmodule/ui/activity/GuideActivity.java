/*
 * Full-screen, three-page guide in a ViewPager with a linked tab strip, which the back key cannot
 * leave. Each page is a GuideFragment given its index, 0 to 2.
 */
package com.jalnotra.appmodule.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.WindowManager;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.databinding.GuideBinding;
import com.jalnotra.appmodule.ui.fragment.guide.GuideFragment;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppMaterialActivity<GuideBinding> {
    private List<Fragment> fragments = new ArrayList<>();
    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The view is looked up on the decor view before the layout is set and may not exist,
        // hence the null check.
        View dStatusBar = getWindow().getDecorView().findViewById(R.id.dark_status_bar);
        if (dStatusBar != null) {
            dStatusBar.setBackgroundColor(Color.TRANSPARENT);
        }
        setDataBindingView(R.layout.act_guide);
        initPager();
    }

    private void initPager() {
        // The fragments are built up front and kept in a list, so getItem returns these same
        // instances rather than creating new ones.
        fragments.add(new GuideFragment().setPosition(0));
        fragments.add(new GuideFragment().setPosition(1));
        fragments.add(new GuideFragment().setPosition(2));
        ui.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Links the tabs to the pager so the tab count and selection follow the three pages.
        ui.tabLayout.setupWithViewPager(ui.viewPager);
    }

    /**
     * An empty override without a super call, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
