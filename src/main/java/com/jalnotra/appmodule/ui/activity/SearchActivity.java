/*
 * Search entry screen for either games or gifts, chosen by the boolean extra "IntentGameSearch".
 * It loads the saved history for that mode from UserSession and, in game mode, also fetches up to
 * four recommended game names. A search from the button or the keyboard search action moves the
 * term to the front of the history, caps the history at 10, saves it joined by "|M|", and opens
 * the matching results screen. SearchViewModel holds copies of both lists and toggles the empty
 * view, and SearchHistoryActions gives layout bindings static access to this activity through a
 * Context.
 */
package com.jalnotra.appmodule.ui.activity;

import android.content.Context;
import android.content.Intent;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.SearchBinding;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.recommend.DownData;
import com.jalnotra.appmodule.http.bean.recommend.JSONGameRecommendsList;
import com.jalnotra.appmodule.user.UserSession;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.welvalor.http.RetrofitClient;
import org.welvalor.support.widget.ToastBuilder;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchActivity extends AppMaterialActivity<SearchBinding> {

    /**
     * The default of true is overwritten in initViews from the intent extra, which defaults to
     * false.
     */
    private boolean isGameSearch = true;
    /**
     * Newest-first list of search terms; it is the source that gets copied into the model and
     * joined for storage.
     */
    private List<String> searchHistory = new ArrayList<>();
    private List<String> recommendedGames = new ArrayList<>();

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_search);
        initViews();
    }

    /**
     * Recommendations are requested only in game mode; errors are ignored, so the recommended list
     * stays as it was.
     */
    private void requestRecommends() {
        ((ApiService) RetrofitClient.of(ApiConfig.class).getService()).getRecommends("exampleapp")
                .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> {
                })
                .subscribe(this::onRecommendsResult, SearchActivity::onRecommendsError);
    }

    private void onRecommendsResult(JSONGameRecommendsList list) {
        fillRecommendedGames(list);
    }

    private static void onRecommendsError(Throwable e) {
        // a failed request just leaves the recommendations empty
    }

    private void fillRecommendedGames(JSONGameRecommendsList jsonGameRecommendsList) {
        // Skips a null body, a nonzero result or missing data, leaving the recommendations
        // unchanged.
        if (jsonGameRecommendsList == null || jsonGameRecommendsList.getResult() != 0 || jsonGameRecommendsList.getData() == null) {
            return;
        }
        for (DownData downData : jsonGameRecommendsList.getData()) {
            String gameName = downData.getGame();
            recommendedGames.add(gameName);
            // The size check runs after each add, so a response with six games adds the first four
            // and stops.
            if (recommendedGames.size() >= 4) {
                break;
            }
        }
        // The model copies the list and recomputes the empty state.
        ui.getModel().setRecommendedItems(recommendedGames);
    }

    private void initViews() {
        ui.btnBack.setOnClickListener(this::onCloseClick);
        Intent in = getIntent();
        // The hint is replaced only in game mode with non-empty text; performSearch later uses the
        // hint as the search term when the field is empty.
        String showTxt = in.getStringExtra("IntentGameSearchKey");
        isGameSearch = in.getBooleanExtra("IntentGameSearch", false);
        if (isGameSearch && !TextUtils.isEmpty(showTxt)) {
            ui.editSearch.setHint(showTxt);
        }
        ui.btnBack.setOnClickListener(this::onBackClick);
        // The search button and the keyboard search action both lead to performSearch.
        ui.btnSearch.setOnClickListener(this::onSearchClick);
        ui.editSearch.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        boolean result = false;
                        // Only the search action is handled and consumed; other actions return
                        // false and fall through to default handling.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            performSearch();
                            result = true;
                        }
                        return result;
                    }
                }
        );
        SearchViewModel searchViewModel = new SearchViewModel();
        searchViewModel.setHistoryItems(searchHistory);
        searchViewModel.setRecommendedItems(recommendedGames);
        ui.setModel(searchViewModel);
        if (isGameSearch) {
            String sh = UserSession.get(this).getGameSearchHistory();
            loadHistory(sh);
            requestRecommends();
        } else {
            String sh = UserSession.get(this).getGiftSearchHistory();
            loadHistory(sh);
        }
        // The model keeps its own copy, so it must be refreshed after loadHistory has filled
        // searchHistory.
        searchViewModel.setHistoryItems(searchHistory);
    }

    final void onCloseClick(View view) {
        finish();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSearchClick(View view) {
        performSearch();
    }

    // history entries are stored as one string joined by "|M|"
    private void loadHistory(String saveHistoryString){
        if(!TextUtils.isEmpty(saveHistoryString)){
            // Pipes are escaped because split takes a regex; empty pieces are skipped, so
            // "a|M||M|b" loads as a, b, appended to the current list.
            String[] hist = saveHistoryString.split("\\|M\\|");
            for(int i=0;i<hist.length;i++){
                if(!TextUtils.isEmpty(hist[i])){
                    searchHistory.add(hist[i]);
                }
            }
        }
    }

    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ui.editSearch.getWindowToken(), 0);
    }

    private void performSearch() {
        String toSearchKey = ui.editSearch.getText().toString();
        String toSearchHintText = (String) ui.editSearch.getHint();
        hideKeyboard();
        // An empty field is rejected only while the hint is still the default prompt; otherwise an
        // empty field searches the hint text.
        if (TextUtils.isEmpty(toSearchKey) && toSearchHintText.equals("输入关键词搜索")) {
            ToastBuilder.make(this, "请输入搜索内容!").show();
            return;
        }
        if (TextUtils.isEmpty(toSearchKey)) {
            toSearchKey = toSearchHintText;
        }
        // Repeated terms move to the front instead of duplicating: with a, b, c, searching b gives
        // b, a, c.
        if (searchHistory.contains(toSearchKey)) {
            searchHistory.remove(toSearchKey);
            searchHistory.add(0, toSearchKey);
        } else {
            searchHistory.add(0, toSearchKey);
        }
        // Drops the oldest entry once the list passes 10.
        if (searchHistory.size() > 10) {
            searchHistory.remove(searchHistory.size() - 1);
        }
        ui.getModel().setHistoryItems(searchHistory);
        if (isGameSearch) {
            // Game and gift histories are saved under separate UserSession entries.
            UserSession.get(this).setGameSearchHistory(joinHistory());
        } else {
            UserSession.get(this).setGiftSearchHistory(joinHistory());
        }
        openResults(toSearchKey);
    }

    /**
     * Joins with "|M|" between entries only, so a and b give "a|M|b" and an empty list gives "".
     */
    private String joinHistory() {
        String result = "";
        for (int i = 0; i < searchHistory.size(); i++) {
            String key = searchHistory.get(i);
            result += (key + (i == searchHistory.size() - 1 ? "" : "|M|"));
        }
        return result;
    }

    private void onHistoryItemClick(int position) {
        String key = searchHistory.get(position);
        openResults(key);
    }

    private void openResults(String key) {
        // Game mode opens GameSearchActivity and gift mode opens GiftSearchActivity, passing the
        // key as "InetntTitleName"; an empty key opens nothing.
        if (isGameSearch && !TextUtils.isEmpty(key)) {
            new Navigator().putExtra("InetntTitleName", key).start(this, GameSearchActivity.class);
        }
        if (!isGameSearch && !TextUtils.isEmpty(key)) {
            new Navigator().putExtra("InetntTitleName", key).start(this, GiftSearchActivity.class);
        }
    }

    /**
     * An out-of-range position throws inside the try, and the exception is caught and printed,
     * leaving both the list and the stored history unchanged.
     */
    private void removeHistoryItem(int position) {
        try {
            searchHistory.remove(position);
            ui.getModel().setHistoryItems(searchHistory);
            if (isGameSearch) {
                UserSession.get(this).setGameSearchHistory(joinHistory());
            } else {
                UserSession.get(this).setGiftSearchHistory(joinHistory());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static hooks for bindings; each one does nothing unless the given context is a
     * SearchActivity.
     */
    public static class SearchHistoryActions {

        public static void removeHistoryAt(Context context, int position) {
            if (context instanceof SearchActivity) {
                ((SearchActivity) context).removeHistoryItem(position);
            }
        }

        public static void clickHistoryAt(Context context, int position) {
            if (context instanceof SearchActivity) {
                ((SearchActivity) context).onHistoryItemClick(position);
            }
        }

        public static void openSearchResults(Context context, String key) {
            if (context instanceof SearchActivity) {
                ((SearchActivity) context).openResults(key);
            }
        }

    }

    /**
     * Inner class so it can reach the activity's ui.emptyView when its lists change.
     */
    public class SearchViewModel extends BaseObservable {

        private boolean gameMode = false;
        private List<String> historyItems = new ArrayList<>();
        private List<String> recommendedItems = new ArrayList<>();

        @Bindable
        public boolean getGameMode() {
            return gameMode;
        }

        public void setGameMode(boolean gameMode) {
            this.gameMode = gameMode;
            notifyPropertyChanged(73);
        }

        @Bindable
        public List<String> getRecommendedItems() {
            return recommendedItems;
        }

        /**
         * Copies the contents, so later changes to the passed list show only after the next setter
         * call.
         */
        public void setRecommendedItems(List<String> recommendedItems) {
            this.recommendedItems.clear();
            this.recommendedItems.addAll(recommendedItems);
            notifyPropertyChanged(37);
            updateEmptyState();
        }

        @Bindable
        public List<String> getHistoryItems() {
            return historyItems;
        }

        public void setHistoryItems(List<String> historyItems) {
            this.historyItems.clear();
            this.historyItems.addAll(historyItems);
            notifyPropertyChanged(15);
            updateEmptyState();
        }

        /**
         * The empty view shows only when both lists are empty, and gameMode becomes true only when
         * both are non-empty.
         */
        private void updateEmptyState() {
            if (getRecommendedItems().size() == 0 && historyItems.size() == 0) {
                ui.emptyView.setVisibility(View.VISIBLE);
            } else {
                ui.emptyView.setVisibility(View.GONE);
            }
            if (recommendedItems.size() > 0 && historyItems.size() > 0) {
                setGameMode(true);
            } else {
                setGameMode(false);
            }
        }
    }

}
