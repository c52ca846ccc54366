package com.jalnotra.assistant.ui.my.income;

import com.velsavan.adapter.p;

/**
 * Called when the list asks for more rows; it requests the next page.
 */
final class InviteAwardLoadMoreListener implements p.a_2 {
    final InviteAwardFragment fragment;

    InviteAwardLoadMoreListener(InviteAwardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        InviteAwardFragment.getViewModel(this.fragment).loadNextPage();
    }
}
