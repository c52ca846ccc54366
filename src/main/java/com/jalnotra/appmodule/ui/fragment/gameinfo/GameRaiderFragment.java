/*
 * Shows a game's raider articles as a paged list loaded by RaiderListCallback. It mirrors the news
 * tab: on first visibility it reads the topic id from the first entry of the game info JSON,
 * builds the adapter and starts loading. Pages arrive through onNewsLoaded into the shared
 * newsList, and bindNews fills row models from it by position.
 */
package com.jalnotra.appmodule.ui.fragment.gameinfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.adapter.GameListAdapter;
import com.jalnotra.appmodule.databinding.GameRaiderBinding;
import com.jalnotra.appmodule.http.bean.gameinfodata.JSONGameInfo;
import com.jalnotra.appmodule.http.bean.gameinfonews.GameNewsData;
import com.jalnotra.appmodule.http.bean.gameinfonews.JSONGameNews;
import com.jalnotra.appmodule.model.NewsItemModel;
import com.jalnotra.appmodule.navigation.NewsNavigator;

import java.util.ArrayList;
import java.util.List;

import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.widget.ScrollFloatingLayout;

public class GameRaiderFragment extends GameFragment<GameRaiderBinding> {

    private JSONGameInfo gameInfo;
    private GameListAdapter adapter = null;
    /**
     * Raw backing list shared with RaiderListCallback: its size is the row count, and bindNews
     * casts each element to GameNewsData.
     */
    List newsList = new ArrayList();
    String topicId = "";

    private NewsNavigator raiderState = new NewsNavigator();
    private ListLoadCallback pageLoader = new RaiderListCallback(this);

    @Override
    public boolean shouldIntercept() {
        // Delegates to ScrollFloatingLayout.canIntercept with the inner RecyclerView of the raider
        // list.
        return ScrollFloatingLayout.canIntercept(ui.recyclerView.getRecyclerView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_raider;
    }

    @Override
    protected void onFragmentVisible(boolean isFirst) {
        super.onFragmentVisible(isFirst);
        if(isFirst){
            Bundle bundle = getArguments();
            String gameInfoJson = bundle.getString("IntentGsonGameInfoString");
            if(!TextUtils.isEmpty(gameInfoJson)){
                gameInfo = new Gson().fromJson(gameInfoJson,JSONGameInfo.class);
                topicId = gameInfo.getData().get(0).getTopic_id();
            }

            // Runs even without JSON, so loading starts with an empty topicId.
            manageGameRaiders();
        }
    }

    private void manageGameRaiders(){
        ui.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Assigned before load(), because onNewsLoaded hands this adapter to the loader.
        adapter = new GameListAdapter(){

            @Override
            protected ListLoadCallback getCallback() {
                return pageLoader;
            }
        };
        pageLoader.load();

    }

    void bindNews(NewsItemModel model, int position){
        // Throws ClassCastException if the list holds anything other than GameNewsData.
        GameNewsData newsData = (GameNewsData) newsList.get(position);

        model.setThumb(newsData.getThumb());
        model.setInputTime(newsData.getInputtime());
        model.setTitle(newsData.getTitle());
        model.setUrl(newsData.getUrl());
        model.setViews(newsData.getViews());
        model.setPosition(position);
    }

    void onNewsLoaded(JSONGameNews news,Throwable throwable){
        // Only a non-null response with non-null data counts as success; an error arrives here as
        // a null response and takes the failure branch.
        if(news != null && news.getData() != null){
            pageLoader.onPageLoaded(adapter,newsList,news.getData(),true);
        }else{
            pageLoader.onPageLoaded(null,null,null,false);
        }
    }
}
