/*
 * Fills the game introduction tab from the game info JSON passed in the arguments. On first
 * visibility it parses that JSON, wires a picture strip, and fills an observable InfoModel with
 * the picture aspect ratio, description, poundage flag, position and item list. It binds that
 * model to the layout last. In test mode it marks completed days from the hangout-days array;
 * otherwise it shows the items layout with every data entry. Tapping a picture opens
 * GamePicsActivity with the whole game info and the tapped index.
 */
package com.jalnotra.appmodule.ui.fragment.gameinfo;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.GameInfoBinding;
import com.jalnotra.appmodule.http.bean.gameinfodata.GameInfoItem;
import com.jalnotra.appmodule.http.bean.gameinfodata.JSONGameInfo;
import com.jalnotra.appmodule.ui.activity.GamePicsActivity;
import com.jalnotra.appmodule.json.JsonParser;
import com.jalnotra.appmodule.widget.GameInfoPicLayout;

import java.util.ArrayList;
import java.util.List;

import org.welvalor.support.widget.ScrollFloatingLayout;

/**
 * @desc 游戏介绍tab
 */

public class GameInfoFragment extends GameFragment<GameInfoBinding> {

    private JSONGameInfo gameInfo;
    private boolean isTest = false;
    private InfoModel infoModel;

    @Override
    public boolean shouldIntercept() {
        // Delegates to ScrollFloatingLayout.canIntercept with this tab's scroll view.
        return ScrollFloatingLayout.canIntercept(ui.scrollView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_info;
    }

    @Override
    protected void onFragmentVisible(boolean isFirst) {
        super.onFragmentVisible(isFirst);
        if(isFirst){
            infoModel = new InfoModel();
            Bundle bundle = getArguments();
            String gameInfoJson = bundle.getString("IntentGsonGameInfoString");
            // Bundle.getBoolean returns false when the key is absent, so the tab runs in normal
            // mode unless the caller sets it.
            isTest = bundle.getBoolean("IntentIsTest");

            if(!TextUtils.isEmpty(gameInfoJson)){
                gameInfo = new Gson().fromJson(gameInfoJson,JSONGameInfo.class);
                bindPics();
                // The float cast happens before the division, so it is never integer division:
                // width 720 and height 1280 give 0.5625. A zero height yields Infinity, or NaN if
                // both are zero, instead of throwing.
                float ratio = (float) gameInfo.getData().get(0).getInner_pic_w()/gameInfo.getData().get(0).getInner_pic_h();
                infoModel.setRatio(ratio);
                infoModel.setInstru(gameInfo.getData().get(0).getInstru());
                infoModel.setPoundageEnabled(isTest);
                // Set from whether the first entry's rechargePoundage() text is non-empty.
                infoModel.setPoundageEnabled(!TextUtils.isEmpty(gameInfo.getData().get(0).rechargePoundage()));

                // Test mode pins position to 0 and writes completed-day labels instead of showing
                // the items layout.
                if(isTest){
                    infoModel.setPosition(0);
                    buildIntentWithParams();
                    // Guards against a null or empty array before iterating.
                    if(gameInfo.getData().get(0).getHangoutdays() != null && gameInfo.getData().get(0).getHangoutdays().length > 0){
                        for (int i = 0; i < gameInfo.getData().get(0).getHangoutdays().length; i++) {
                            // Only values 1, 2, 3 and 7 change a label; other values are ignored,
                            // and a repeated value just sets the same text again. For example, {1,
                            // 3} fills the day-one and day-three texts and leaves the other two as
                            // the layout defines them.
                            switch (gameInfo.getData().get(0).getHangoutdays()[i]){
                                case 1:
                                    ui.dayOneText.setText(Html.fromHtml("+0.5平台币"+"<font color=\"#ff8200\">(完成)</font>"));
                                    break;
                                case 2:
                                    ui.dayTwoText.setText(Html.fromHtml("+0.2平台币"+"<font color=\"#ff8200\">(完成)</font>"));
                                    break;
                                case 3:
                                    ui.dayThreeText.setText(Html.fromHtml("+0.2平台币"+"<font color=\"#ff8200\">(完成)</font>"));
                                    break;
                                case 7:
                                    ui.daySevenText.setText(Html.fromHtml("+0.2平台币"+"<font color=\"#ff8200\">(完成)</font>"));
                                    break;
                            }
                        }
                    }
                }else{
                    // Normal mode shows every data entry, and position points at the last one:
                    // with 3 entries it becomes 2. An empty list would already have failed at
                    // get(0) above.
                    ui.itemsLayout.setVisibility(View.VISIBLE);
                    infoModel.setPosition(gameInfo.getData().size() -1);
                    infoModel.setItems(gameInfo.getData());
                }

                // Bound only after all model fields are set, so the layout reads a fully populated
                // model on first bind.
                ui.setModel(infoModel);
            }
        }
    }

    private void buildIntentWithParams(){
    }

    private void bindPics() {
        // Each tap passes the tapped index to openPics.
        ui.picLayout.setOnItemClickListener(this::openPics);
        ui.picLayout.setAdapter(new GameInfoPicLayout.PicSource() {

            @Override
            public String getPicUrl(int position) {
                // The strip shows thumbnail URLs from the first entry's inner_pic list, indexed by
                // position.
                return gameInfo.getData().get(0).getInner_pic().get(position).getThum();
            }

            @Override
            public int getCount() {
                // The picture count comes from the same list, so positions stay between 0 and size
                // minus 1.
                return gameInfo.getData().get(0).getInner_pic().size();
            }


        });
    }

    final void openPics(int position){
        // The whole game info is serialized, so the gallery gets every picture and opens at the
        // tapped index.
        String json = JsonParser.toJson(gameInfo);
        new Navigator()
                .put("IntentGamePicsJson",json)
                .put("IntentGamePicsPosition",position)
                .start(getContext(), GamePicsActivity.class);
        // Passing 0 for both animations right after starting the activity removes the transition
        // animation.
        getActivity().overridePendingTransition(0,0);
    }

    /**
     * Observable holder for the values the introduction layout binds to. Each setter stores its
     * value and then calls notifyPropertyChanged, so bound views refresh.
     */
    public class InfoModel extends BaseObservable{
        private float ratio = 0.0f;
        private String topicId = "";
        private String instru;
        private int position = 0;
        private boolean poundageEnabled;
        /**
         * Created once and never replaced; setItems refills it in place.
         */
        private List<GameInfoItem> items = new ArrayList<>();

        @Bindable
        public String getInstru2() {
            return instru;
        }

        public void setInstru(String instru) {
            this.instru = instru;
            notifyPropertyChanged(61);
        }

        @Bindable
        public boolean isPoundageEnabled() {
            return poundageEnabled;
        }

        public void setPoundageEnabled(boolean poundageEnabled) {
            this.poundageEnabled = poundageEnabled;
            notifyPropertyChanged(77);
        }

        @Bindable
        public List<GameInfoItem> getItems() {
            return items;
        }

        public void setItems(List<GameInfoItem> items) {
            // Copies the given entries into the model's own list rather than keeping the caller's
            // list. A null argument would throw from addAll.
            this.items.clear();
            this.items.addAll(items);
            notifyPropertyChanged(49);
        }

        @Bindable
        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
            notifyPropertyChanged(42);
        }

        @Bindable
        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
            notifyPropertyChanged(50);
        }

        @Bindable
        public float getRatio() {
            return ratio;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
            notifyPropertyChanged(58);
        }
    }
}
