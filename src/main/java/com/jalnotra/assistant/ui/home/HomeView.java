/*
 * Contract for the home screen: loading, data and error states, paging and loading triggers, and
 * item click handling.
 */
package com.jalnotra.assistant.ui.home;

import com.velsavan.adapter.ItemClickHandler;

public interface HomeView extends ItemClickHandler<Object> {
    void showLoading();
    void showHomeData(GameRecommendItem gameRecommendItem);
    void hideLoading();
    void showError();
    void loadMore();
    void loadData();
}
