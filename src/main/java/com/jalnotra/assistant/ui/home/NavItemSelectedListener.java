/*
 * Bottom bar listener that passes the checked id straight to the activity's Navigator as a tab
 * index, so only ids 0 to 3 show a tab; any other id just hides all tabs.
 */
package com.jalnotra.assistant.ui.home;

import com.velsavan.widget.BottomNavigationView;

final class NavItemSelectedListener implements BottomNavigationView.OnCheckedChangeListener {
    final HomeActivity this$0;

    NavItemSelectedListener(HomeActivity homeActivity) {
        this.this$0 = homeActivity;
    }

    @Override
    public final void onCheckedChanged(int id) {
        HomeActivity.getNavigator(this.this$0).showTab(id);
    }
}
