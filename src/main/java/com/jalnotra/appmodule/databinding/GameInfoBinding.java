/*
 * Resolves four day TextViews, an items layout, a GameInfoPicLayout and a scroll view from one
 * root. It also stores a GameInfoFragment.InfoModel given through setModel.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;
import android.widget.TextView;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.ui.fragment.gameinfo.GameInfoFragment;
import com.jalnotra.appmodule.widget.GameInfoPicLayout;

public class GameInfoBinding extends PlainBinding {
    /**
     * The day fields are not an ordered collection; each one maps only to its own id, in the order
     * one, seven, three, two.
     */
    public final TextView dayOneText;
    public final TextView daySevenText;
    public final TextView dayThreeText;
    public final TextView dayTwoText;
    public final View itemsLayout;
    public final GameInfoPicLayout picLayout;
    public final View scrollView;
    private GameInfoFragment.InfoModel model;

    public GameInfoBinding(View root) {
        super(root);
        dayOneText = root.findViewById(R.id.day_one_text);
        daySevenText = root.findViewById(R.id.day_seven_text);
        dayThreeText = root.findViewById(R.id.day_three_text);
        dayTwoText = root.findViewById(R.id.day_two_text);
        itemsLayout = root.findViewById(R.id.items_layout);
        // itemsLayout and scrollView are plain View references, so layout or scroll methods on
        // them need a cast, unlike the typed picLayout.
        picLayout = root.findViewById(R.id.pic_layout);
        scrollView = root.findViewById(R.id.scroll_view);
    }

    /**
     * Stores the model without touching any resolved view, and offers no getter for it.
     */
    public void setModel(GameInfoFragment.InfoModel model) {
        this.model = model;
    }
}
