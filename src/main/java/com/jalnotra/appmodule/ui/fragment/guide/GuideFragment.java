/*
 * Shows one page of an intro guide. The page is chosen by the position a caller sets through
 * setPosition. When the page becomes visible, that position selects one entry from each of four
 * parallel static arrays: scale, image asset, title and detail. These are packed into a
 * GuidePageModel and set on the binding. Only the third page, position 2, makes the view bound to
 * visibility visible.
 */
package com.jalnotra.appmodule.ui.fragment.guide;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppFragment;
import com.jalnotra.appmodule.databinding.GuidePagesBinding;

public class GuideFragment extends AppFragment<GuidePagesBinding> {

    /**
     * scales, imageUrls, titles and details are parallel arrays read at the same index. Each holds
     * three entries, so position must be 0, 1 or 2.
     */
    private static float[] scales = {1.015f, 1.045f, 1.045f};
    private static String[] imageUrls = {
            "asset:///ic_guide_1.png",
            "asset:///ic_guide_2.png",
            "asset:///ic_guide_3.png",
    };
    private static String[] titles = {
            "就是这么任性\n首充卡免费领",
            "充值平台币\n100%返利",
            "邀请好友\n坐享其成"
    };
    private static String[] details = {
            "首充卡价值5.99元\n可多种途径获取",
            "平台币等价于现金\n可进行游戏支付",
            "只需发条朋友圈\n就可获得好友10%充值奖励"
    };
    /**
     * Stays -1 until setPosition is called. Indexing the arrays with -1 in onFragmentVisible would
     * throw, so the position must be set before the page becomes visible.
     */
    private int position = -1;

    protected boolean openLazyLoad() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide_pages;
    }

    /**
     * Returns this so creation and setup can be chained, as in new GuideFragment().setPosition(1).
     */
    public GuideFragment setPosition(int position) {
        this.position = position;
        return this;
    }

    @Override
    protected void onFragmentVisible(boolean isVisibleToUser) {
        super.onFragmentVisible(isVisibleToUser);
        if (isVisibleToUser) {
            GuidePageModel guidePageModel = new GuidePageModel();
            guidePageModel.setPosition(position);
            // INVISIBLE rather than GONE, so the view keeps its layout space on pages 0 and 1.
            guidePageModel.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
            guidePageModel.setTitle(titles[position]);
            guidePageModel.setImage(imageUrls[position]);
            guidePageModel.setDetail(details[position]);
            guidePageModel.setScale(scales[position]);
            ui.setModel(guidePageModel);
        }
    }

    public class GuidePageModel extends BaseObservable {
        private int position;
        private String title;
        private float scale;
        private String image;
        private String detail;
        private int visibility;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
            notifyPropertyChanged(60);
        }

        @Bindable
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
            notifyPropertyChanged(78);
        }

        @Bindable
        public float getScale() {
            return scale;
        }

        public void setScale(float scale) {
            this.scale = scale;
            notifyPropertyChanged(58);
        }

        @Bindable
        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
            notifyPropertyChanged(41);
        }

        @Bindable
        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
            notifyPropertyChanged(13);
        }

        @Bindable
        public int getVisibility() {
            return visibility;
        }

        public void setVisibility(int visibility) {
            this.visibility = visibility;
            notifyPropertyChanged(70);
        }
    }
}
