/*
 * Resolves the SuperRecyclerView under a fragment root and holds a HomeUserFragment.UserInfo2 set
 * through setUserInfo.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.ui.fragment.home.HomeUserFragment;
import org.welvalor.support.widget.SuperRecyclerView;

public class FragmentHomeUserBinding extends PlainBinding {
    public final SuperRecyclerView recyclerView;
    private HomeUserFragment.UserInfo2 userInfo;

    public FragmentHomeUserBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public void setUserInfo(HomeUserFragment.UserInfo2 userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Returns the UserInfo2 last passed to setUserInfo, or null before the first call; no separate
     * item is stored.
     */
    public HomeUserFragment.UserInfo2 getItem() {
        return userInfo;
    }
}
