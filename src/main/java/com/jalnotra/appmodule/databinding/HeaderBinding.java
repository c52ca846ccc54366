/*
 * Holds the home header's banner, last-played section and list, and make-money button, each found
 * once from root, plus a HomeFragmentState that setModel stores and getModel returns.
 */
package com.jalnotra.appmodule.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.ui.fragment.home.HomeAssistantGameFragment;
import com.jalnotra.appmodule.widget.NewsConvenientBanner;

public class HeaderBinding extends PlainBinding {
    public final NewsConvenientBanner banner;
    public final View lastPlayLayout;
    public final RecyclerView lastPlayList;
    public final View makeMoneyButton;
    /**
     * Only stored: nothing in this class pushes it into the views, so callers read it back through
     * getModel.
     */
    private HomeAssistantGameFragment.HomeFragmentState model;

    public HeaderBinding(View root) {
        super(root);
        banner = root.findViewById(R.id.banner);
        lastPlayLayout = root.findViewById(R.id.last_play_layout);
        lastPlayList = root.findViewById(R.id.last_play_list);
        makeMoneyButton = root.findViewById(R.id.make_money_button);
    }

    public void setModel(HomeAssistantGameFragment.HomeFragmentState model) {
        this.model = model;
    }

    public HomeAssistantGameFragment.HomeFragmentState getModel() {
        return model;
    }
}
