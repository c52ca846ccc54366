/*
 * Lists the gifts of one game, chosen by the app id, icon and title passed in the intent.
 * GameGiftsLoaderCallback fetches the gifts for appId and builds the rows. This activity owns the
 * gifts list and fills each row's model through bindGift. onFinish receives the request outcome
 * and reports success or failure to the loader.
 */
package com.jalnotra.appmodule.ui.activity;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.adapter.GameListAdapter;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.databinding.GameAllGiftsBinding;
import com.jalnotra.appmodule.http.bean.gamegifts.GiftsData;
import com.jalnotra.appmodule.http.bean.gamegifts.JSONGameGifts;
import com.jalnotra.appmodule.model.GiftItemModel;
import com.jalnotra.appmodule.json.JsonParser;

import org.welvalor.support.adapter.ListLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class GameAllGiftsActivity extends AppMaterialActivity<GameAllGiftsBinding> {

    private GameAllGiftsTitleModel titleModel = new GameAllGiftsTitleModel();
    private GameListAdapter adapter = null;
    List gifts = new ArrayList();
    /**
     * Read by the loader in loadPage; it is set from the intent before startLoad runs.
     */
    String appId = "";
    private String icon = "";
    private ListLoadCallback loader = new GameGiftsLoaderCallback(this);

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimaryDark);
        setDataBindingView(R.layout.act_game_all_gifts);
        initViews();
    }

    private void initViews() {
        // Each extra is read by its exact key, and a missing one yields null.
        appId = getIntent().getStringExtra("IntentAppId");
        icon = getIntent().getStringExtra("IntentIcon");
        titleModel.setTitle(getIntent().getStringExtra("InetntTitleName"));
        ui.setTitleModel(titleModel);
        ui.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GameListAdapter() {
            @Override
            protected ListLoadCallback getLoadCallback() {
                return loader;
            }
        };
        loader.startLoad();
    }

    public void onFinish(JSONGameGifts response, Throwable t) {
        // Success needs a non-null response, result 0 and non-null data. Anything else, including
        // a thrown error passed as t, counts as a failed load.
        if (response != null && response.getResult() == 0 && response.getData() != null) {
            loader.onLoadFinished(adapter, gifts, response.getData(), true);
        } else {
            loader.onLoadFinished(null, null, null, false);
        }
    }

    /**
     * Copies the gift at position into the row model. Every row gets the same game icon from the
     * intent, and json holds the whole gift serialized by JsonParser.
     */
    final void bindGift(GiftItemModel item, int position) {
        GiftsData gift = (GiftsData) gifts.get(position);
        item.setName(gift.getName());
        item.setIcon(icon);
        item.setId(gift.getId());
        item.setCount(gift.getCount());
        item.setGiftType(gift.getGiftType());
        item.setContent(gift.getContent());
        item.setJson(JsonParser.toJson(gift));
    }

    public class GameAllGiftsTitleModel extends BaseObservable {
        private String title;

        @Bindable
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
            // Notifies data binding observers so the bound title refreshes after each set.
            notifyPropertyChanged(54);
        }
    }
}
