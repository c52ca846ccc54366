/*
 * Resolves four AppBookLinearLayout game views and four plain item views from one root. It also
 * keeps a GameBookListActivity.HotGameBindings set through setModel. Setting the model only stores
 * it, and updating the game views is left to the caller.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.ui.activity.GameBookListActivity;
import com.jalnotra.appmodule.widget.AppBookLinearLayout;

public class AdapterBookHotGameItemBinding extends PlainBinding {
    /**
     * The gameNView fields are AppBookLinearLayouts while the itemX fields are plain Views; each
     * is found by its own id and is independent of the others.
     */
    public final AppBookLinearLayout game1View;
    public final AppBookLinearLayout game2View;
    public final AppBookLinearLayout game3View;
    public final AppBookLinearLayout game4View;
    public final View itemFour;
    public final View itemOne;
    public final View itemThree;
    public final View itemTwo;
    private GameBookListActivity.HotGameBindings model;

    public AdapterBookHotGameItemBinding(View root) {
        super(root);
        game1View = root.findViewById(R.id.game1_view);
        game2View = root.findViewById(R.id.game2_view);
        game3View = root.findViewById(R.id.game3_view);
        game4View = root.findViewById(R.id.game4_view);
        // The lookups follow declaration order rather than one to four, which is harmless because
        // no lookup depends on another.
        itemFour = root.findViewById(R.id.item_four);
        itemOne = root.findViewById(R.id.item_one);
        itemThree = root.findViewById(R.id.item_three);
        itemTwo = root.findViewById(R.id.item_two);
    }

    /**
     * There is no null check, so passing null clears the stored model and getModel then returns
     * null.
     */
    public void setModel(GameBookListActivity.HotGameBindings model) {
        this.model = model;
    }

    public GameBookListActivity.HotGameBindings getModel() {
        return model;
    }
}
