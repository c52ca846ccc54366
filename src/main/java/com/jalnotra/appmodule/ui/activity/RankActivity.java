/*
 * Shows three ranking lists as fragments in a ViewPager driven by a tab radio group, plus a
 * download-count badge. Download count changes come from CountListenerHub through onCountChanged
 * and are reposted as bus message 4097. onNeedUpdateDownloadCount receives that message and
 * updates the badge. The bus binding and the hub registration are made in onResume and removed in
 * onPause, so the badge only updates while the screen is in front.
 */
package com.jalnotra.appmodule.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.generated.eventbus.ReceiverBinder;
import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.databinding.ActRankBinding;
import com.jalnotra.appmodule.download.CountChangeListener;
import com.jalnotra.appmodule.download.CountListenerHub;
import com.jalnotra.appmodule.ui.fragment.rank.BestFragment;
import com.jalnotra.appmodule.ui.fragment.rank.HotFragment;
import com.jalnotra.appmodule.ui.fragment.rank.NewFragment;

import java.util.ArrayList;
import java.util.List;

import org.welvalor.eventbus.EventBus;
import org.welvalor.eventbus.Subscription;
import org.welvalor.support.annotation.EventBusMessage;
import org.welvalor.support.annotation.EventBusReceiver;

@EventBusReceiver
public class RankActivity extends AppMaterialActivity<ActRankBinding> implements CountChangeListener {

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_rank);
        initPager();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The null check stops a second binding on repeated resumes; onPause clears the field so
        // the next resume binds again.
        if (busSubscriber == null) {
            busSubscriber = ReceiverBinder.bind(this);
        }
        CountListenerHub.register((CountChangeListener) this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (busSubscriber != null) {
            busSubscriber.unsubscribe();
            busSubscriber = null;
        }
        CountListenerHub.unregister(this);
    }

    @Override
    public void onCountChanged(int downloading, int all) {
        // Sends the counts through the bus, so the view is updated by the bound receiver and not
        // from inside the hub callback.
        EventBus.post(4097, downloading, all);
    }

    @EventBusMessage(4097)
    void onNeedUpdateDownloadCount(int downloading, int count) {
        ui.downloadCountView.update(downloading, count);
    }

    private List<Fragment> fragments = new ArrayList<>();

    private Subscription busSubscriber = null;


    private void initPager() {
        // The first tab is checked before the listener is attached, so the pager stays at its
        // default page 0 and no switch is triggered.
        ui.tabGroup.check(R.id.m_rank_tab1);
        fragments.add(new HotFragment());
        fragments.add(new NewFragment());
        fragments.add(new BestFragment());
        // Returns the instances built above, so the list order must match the tab order that the
        // listener maps to pages 0 to 2.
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

        ui.tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.m_rank_tab1:
                    ui.viewPager.setCurrentItem(0);
                    break;
                case R.id.m_rank_tab2:
                    ui.viewPager.setCurrentItem(1);
                    break;
                case R.id.m_rank_tab3:
                    ui.viewPager.setCurrentItem(2);
                    break;
                default:
                    break;
            }
        });
    }


}
