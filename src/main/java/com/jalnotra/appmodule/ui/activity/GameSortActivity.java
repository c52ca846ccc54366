/*
 * Lists game sort categories. initList sets up the recycler view and an adapter whose load
 * callback is listController, then starts the load. handleSortResult gives the callback the
 * fetched SortItem list together with sortItems, and bindItem copies the item at a position into a
 * SortItemModel for the row's data binding.
 */
package com.jalnotra.appmodule.ui.activity;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.adapter.GameListAdapter;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.databinding.ActGameSortBinding;
import com.jalnotra.appmodule.databinding.GameSortItemBinding;
import com.jalnotra.appmodule.http.bean.recommend.DownData;
import com.jalnotra.appmodule.http.bean.sort.JSONSort;
import com.jalnotra.appmodule.http.bean.sort.SortItem;

import java.util.ArrayList;
import java.util.List;

import org.welvalor.support.holder.BindingViewHolder;
import org.welvalor.support.adapter.ListLoadCallback;

public class GameSortActivity extends AppMaterialActivity<ActGameSortBinding> {

    /**
     * Backing list indexed by bindItem; handleSortResult hands it to listController along with the
     * new data.
     */
    List<SortItem> sortItems = new ArrayList<>();
    private GameListAdapter adapter = null;

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimaryDark);
        setDataBindingView(R.layout.act_game_sort);
        initList();
    }

    private void initList(){
        ui.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // listController is read when the adapter asks for it and is already set, because field
        // initializers run before onCreateActvity.
        adapter = new GameListAdapter() {
            @Override
            protected ListLoadCallback getLoadCallback() {
                return listController;
            }
        };
        listController.startLoad();
    }

    /**
     * Created with this activity during construction, so it exists before initList starts the
     * load.
     */
    private ListLoadCallback listController = new GameSortCallback(this);

    /**
     * Only result 0 with non-null data counts as success; for example, result 0 with null data, or
     * any non-zero result, reports failure with a null adapter and null lists.
     */
    void handleSortResult(JSONSort s, Throwable e) {
        if (s != null && s.getResult() == 0 && s.getData() != null) {
            listController.setLoadResult(adapter, sortItems, s.getData(), true);
        } else {
            listController.setLoadResult(null, null, null, false);
        }
    }

    /**
     * position must index sortItems; the item's C value feeds the category property.
     */
    void bindItem(SortItemModel model, int position) {
        SortItem item = (sortItems.get(position));
        model.setName(item.getName());
        model.setCategory(item.getC());
        model.setPic(item.getPic());
        model.setId(item.getId());
        model.setGames(item.getGames());
        model.setColor(item.getColor());
    }


    /**
     * Row model for one sort category; each setter stores its value and notifies bound views of
     * that property.
     */
    public class SortItemModel extends BaseObservable {
        private String category;
        private String id; private String name;
        private String pic;
        private int color;

        @Bindable
        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
            notifyPropertyChanged(12);
        }

        @Bindable
        public List<DownData> getGames() {
            return games;
        }

        /**
         * Copies into the model's own list, so getGames keeps returning the same list object
         * across rebinds while its contents change.
         */
        public void setGames(List<DownData> games) {
            this.games.clear();
            this.games.addAll(games);
            notifyPropertyChanged(34);

        }

        @Bindable
        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
            notifyPropertyChanged(74);

        }

        /**
         * Initialized at construction even though it is declared below the methods, so setGames
         * can clear it on the first bind.
         */
        private List<DownData> games = new ArrayList<>();

        @Bindable
        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
            notifyPropertyChanged(14);
        }

        @Bindable
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
            notifyPropertyChanged(54);
        }

        @Bindable
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
            notifyPropertyChanged(40);
        }
    }

    /**
     * Holder that only wraps the row binding.
     */
    class SortViewHolder extends BindingViewHolder<GameSortItemBinding> {
        public SortViewHolder(GameSortItemBinding v) {
            super(v);
        }
    }
}
