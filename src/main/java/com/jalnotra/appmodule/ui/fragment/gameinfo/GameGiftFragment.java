/*
 * Shows a game's gift packs as a paged list. On first visibility it parses the game info JSON from
 * its arguments and keeps the first entry's appid and picture URL. It then builds a list adapter
 * and starts GiftListCallback loading. Each response comes back through onGiftsLoaded, which
 * passes the page to the loader together with the shared gifts list. bindGift later fills row
 * models from that list by position.
 */
package com.jalnotra.appmodule.ui.fragment.gameinfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.adapter.GameListAdapter;
import com.jalnotra.appmodule.databinding.GameGiftBinding;
import com.jalnotra.appmodule.http.bean.gamegifts.GiftsData;
import com.jalnotra.appmodule.http.bean.gamegifts.JSONGameGifts;
import com.jalnotra.appmodule.http.bean.gameinfodata.JSONGameInfo;
import com.jalnotra.appmodule.model.GiftItemModel;
import com.jalnotra.appmodule.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.widget.ScrollFloatingLayout;

/**
 * @desc 礼包
 */

public class GameGiftFragment extends GameFragment<GameGiftBinding> {

    private JSONGameInfo gameInfo;
    private GameListAdapter adapter = null;
    /**
     * Raw backing list shared with GiftListCallback: its size is the row count, and bindGift casts
     * each element to GiftsData.
     */
    List gifts = new ArrayList();
    String appId = "";
    private String picUrl = "";

    private ListLoadCallback pageLoader = new GiftListCallback(this);


    @Override
    public boolean shouldIntercept() {
        // Delegates to ScrollFloatingLayout.canIntercept with the inner RecyclerView of the gift
        // list.
        return ScrollFloatingLayout.canIntercept(ui.recyclerView.getRecyclerView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_gift;
    }

    @Override
    protected void onFragmentVisible(boolean isFirst) {
        super.onFragmentVisible(isFirst);
        if(isFirst){

            Bundle bundle = getArguments();
            String gameInfoJson = bundle.getString("IntentGsonGameInfoString");
            // With empty JSON nothing is parsed and manageGameGifts is never called, so no request
            // is made and the tab stays empty.
            if(!TextUtils.isEmpty(gameInfoJson)){
                gameInfo = new Gson().fromJson(gameInfoJson,JSONGameInfo.class);
                appId = gameInfo.getData().get(0).getAppid();
                picUrl = gameInfo.getData().get(0).getPic();
                manageGameGifts();
            }
        }
    }

    private void manageGameGifts(){
        ui.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Must be assigned before load(), because onGiftsLoaded passes this adapter to the loader
        // when a page arrives.
        adapter = new GameListAdapter(){

            @Override
            protected ListLoadCallback getCallback() {
                return pageLoader;
            }
        };
        pageLoader.load();

    }


    void onGiftsLoaded(JSONGameGifts gameGifts,Throwable throwable){
        // Success needs a non-null response whose result is 0 and whose data is present. Any other
        // case, including an error routed here with a null response, reports a failed page with
        // null arguments.
        if(gameGifts != null && gameGifts.getResult() == 0 && gameGifts.getData() != null){
            pageLoader.onPageLoaded(adapter,gifts,gameGifts.getData(),true);
        }else{
            pageLoader.onPageLoaded(null,null,null,false);
        }
    }

    void bindGift(GiftItemModel model,int position){
        GiftsData giftsData = (GiftsData) gifts.get(position);
        model.setName(giftsData.getName());
        // Every gift row shows the game's own picture, taken from the first data entry, not a
        // per-gift image.
        model.setPic(picUrl);
        model.setId(giftsData.getId());
        model.setCount(giftsData.getCount());
        model.setGiftType(giftsData.getGiftType());
        model.setContent(giftsData.getContent());
        // The full gift record is also kept as JSON on the model.
        model.setGiftJson(JsonParser.toJson(giftsData));
    }

}
