/*
 * A delayed task that calls refresh on the home list adapter; loadPage posts it one second after
 * showing cached data.
 */
package com.jalnotra.appmodule.ui.fragment.home;

class RefreshRunnable implements Runnable{
    final HomeRecyclerAdapter adapter;

    RefreshRunnable(HomeRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.refresh();
    }
}
