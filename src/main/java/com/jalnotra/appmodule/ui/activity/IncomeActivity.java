/*
 * Shows three income pages in a ViewPager driven by a radio group. Checking a button jumps to the
 * matching page without animation. The IntentTabIndex extra picks the starting button: 1 selects
 * the second, 2 the third, and any other value the first.
 */
package com.jalnotra.appmodule.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RadioGroup;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.databinding.ActIncomeBinding;
import com.jalnotra.appmodule.ui.fragment.income.AllIncomeFragment;
import com.jalnotra.appmodule.ui.fragment.income.InvitationIncomeFragment;
import com.jalnotra.appmodule.ui.fragment.income.RechargeIncomeFragment;

import java.util.ArrayList;
import java.util.List;

public class IncomeActivity extends AppMaterialActivity<ActIncomeBinding> {

    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_income);
        initPager();

        ui.hiddenView.setVisibility(View.GONE);
    }

    private void initPager() {

        fragments.add(new AllIncomeFragment());
        fragments.add(new RechargeIncomeFragment());
        fragments.add(new InvitationIncomeFragment());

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

        // The listener is attached before the initial check below, so that check also moves the
        // pager.
        ui.tabGroup.setOnCheckedChangeListener(this::onTabChecked);

        switch (getIntent().getIntExtra("IntentTabIndex", 0)) {
            case 1:
                ui.secondTabButton.setChecked(true);
                break;
            case 2:
                ui.tabGroup.check(R.id.m_radio_tab3);
                break;
            default:
                ui.defaultTabButton.setChecked(true);
                break;
        }
    }

    /**
     * The three radio ids map to pages 0, 1 and 2; any other id leaves the current page unchanged.
     */
    final void onTabChecked(RadioGroup radioGroup, int checkId) {
        switch (checkId) {
            case R.id.m_radio_tab1:
                ui.viewPager.setCurrentItem(0, false);
                break;
            case R.id.m_radio_tab2:
                ui.viewPager.setCurrentItem(1, false);
                break;
            case R.id.m_radio_tab3:
                ui.viewPager.setCurrentItem(2, false);
                break;
        }
    }
}
