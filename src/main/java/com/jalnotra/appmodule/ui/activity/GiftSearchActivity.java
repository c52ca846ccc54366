/*
 * Lists, page by page in a recycler view, the gifts that match a title passed in the intent. A
 * GiftSearchCallback supplies paging, view holders and the item count. It calls back into onFinish
 * with each page's response and into bindGiftItem for each row. The gifts list is shared: onFinish
 * hands it to loadData, while the callback reads its size and items.
 */
package com.jalnotra.appmodule.ui.activity;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.adapter.GameListAdapter;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.databinding.GiftSearchBinding;
import com.jalnotra.appmodule.http.bean.giftlist.GiftItem;
import com.jalnotra.appmodule.http.bean.giftlist.JSONSearchGift;
import com.jalnotra.appmodule.json.JsonParser;
import com.jalnotra.appmodule.model.GiftItemModel;
import org.welvalor.support.adapter.ListLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class GiftSearchActivity extends AppMaterialActivity<GiftSearchBinding> {

    private GameListAdapter adapter = null;

    /**
     * Search keyword that GiftSearchCallback.loadPage reads for every page request.
     */
    String title;

    /**
     * A raw list, because bindGiftItem casts each entry to GiftItem; an entry of any other type
     * would fail there.
     */
    List gifts = new ArrayList();

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_gift_search);
        initViews();
    }

    private void initViews(){
        title = getIntent().getStringExtra("InetntTitleName");
        GiftSearchModel model = new GiftSearchModel();
        model.setTitle(title);
        ui.setModel(model);

        ui.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GameListAdapter() {
            @Override
            protected ListLoadCallback getCallback() {
                // pageLoader is a field initializer, so it already exists when initViews runs from
                // onCreateActvity.
                return pageLoader;
            }
        };
        // Starts the first load through the callback.
        pageLoader.refresh();
    }

    public class GiftSearchModel extends BaseObservable {
        private String title;

        @Bindable
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
            // Unlike GiftInfoModel, this setter raises a change event, using the id given here.
            notifyPropertyChanged(81);
        }
    }

    private ListLoadCallback pageLoader = new GiftSearchCallback(this);

    public void onFinish(JSONSearchGift items, Throwable error){
        // A page is accepted only with result 0 and non-null data and downdata. Anything else,
        // including a network error, calls loadData with nulls and false.
        if(items!=null&&items.getResult()==0&&items.getData()!=null&&items.getData().getDowndata()!=null){
            pageLoader.loadData(adapter,gifts, items.getData().getDowndata(), true);
        }else{
            pageLoader.loadData(null,null, null, false);
        }
    }

    final void bindGiftItem(GiftItemModel model, int position){
        GiftItem item = (GiftItem) gifts.get(position);

        // The game and gift names are joined as game<name>; for example, game "A" and name "B"
        // give "A<B>".
        model.setTitle(item.getGame()+"<"+item.getName()+">");
        model.setPicUrl(item.getPic());
        model.setId(item.getId());
        model.setCount(item.getCount());
        model.setGiftType(item.getGiftType());
        model.setContent(item.getContent());
        // The whole item is also passed through JsonParser into the model's extra field.
        model.setExtra(JsonParser.parse(item));
    }
}
