/*
 * Shows a game's news articles as a paged list loaded by NewsListCallback. On first visibility it
 * reads the topic id from the first entry of the game info JSON in its arguments, then builds the
 * adapter and starts loading. Each response comes back through onNewsLoaded into the shared
 * newsList, and bindNews fills row models from it by position.
 */
package com.jalnotra.appmodule.ui.fragment.gameinfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.adapter.GameListAdapter;
import com.jalnotra.appmodule.databinding.GameNewsBinding;
import com.jalnotra.appmodule.http.bean.gameinfodata.JSONGameInfo;
import com.jalnotra.appmodule.http.bean.gameinfonews.GameNewsData;
import com.jalnotra.appmodule.http.bean.gameinfonews.JSONGameNews;
import com.jalnotra.appmodule.model.NewsItemModel;

import java.util.ArrayList;
import java.util.List;

import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.widget.ScrollFloatingLayout;

public class GameNewsFragment extends GameFragment<GameNewsBinding> {
    private JSONGameInfo gameInfo;
    private GameListAdapter adapter = null;
    /**
     * Raw backing list shared with NewsListCallback: its size is the row count, and bindNews casts
     * each element to GameNewsData.
     */
    List newsList = new ArrayList();
    String topicId = "";

    private ListLoadCallback pageLoader = new NewsListCallback(this);

    @Override
    public boolean shouldIntercept() {
        // Delegates to ScrollFloatingLayout.canIntercept with the inner RecyclerView of the news
        // list.
        return ScrollFloatingLayout.canIntercept(ui.recyclerView.getRecyclerView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_news;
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

            // Runs even when the JSON is empty, so loading still starts and the request carries an
            // empty topicId.
            manageGameNews();
        }

    }

    private void manageGameNews(){
        ui.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Must be assigned before load(), because onNewsLoaded passes this adapter to the loader.
        adapter = new GameListAdapter(){

            @Override
            protected ListLoadCallback getCallback() {
                return pageLoader;
            }
        };
        pageLoader.load();

    }

    void bindNews(NewsItemModel model, int position){
        GameNewsData newsData = (GameNewsData) newsList.get(position);

        model.setThumb(newsData.getThumb());
        model.setInputTime(newsData.getInputtime());
        model.setTitle(newsData.getTitle());
        model.setUrl(newsData.getUrl());
        model.setViews(newsData.getViews());
        // The row index is stored on the model along with the article fields.
        model.setPosition(position);
    }

    void onNewsLoaded(JSONGameNews news,Throwable throwable){
        // Unlike the gift tab, there is no result-code check; only a non-null response with
        // non-null data counts as a loaded page.
        if(news != null && news.getData() != null){
            pageLoader.onPageLoaded(adapter,newsList,news.getData(),true);
        }else{
            pageLoader.onPageLoaded(null,null,null,false);
        }
    }
}
