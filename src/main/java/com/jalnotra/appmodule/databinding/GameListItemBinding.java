/*
 * Resolves a GradientLabelView reward label under a list row root. It carries GameItemViewModel
 * values in four separate slots, each with its own setter and getter.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.model.GameItemViewModel;
import com.jalnotra.appmodule.widget.GradientLabelView;

public class GameListItemBinding extends PlainBinding {
    public final GradientLabelView rewardLabel;
    /**
     * viewModel, item, gameItem and model are independent: setting one leaves the others
     * unchanged, so a reader must use the getter that matches the setter that was called.
     */
    private GameItemViewModel viewModel;
    private GameItemViewModel item;
    private GameItemViewModel gameItem;
    private GameItemViewModel model;

    public GameListItemBinding(View root) {
        super(root);
        rewardLabel = root.findViewById(R.id.reward_label);
    }

    public void setViewModel(GameItemViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public GameItemViewModel getViewModel() {
        return viewModel;
    }

    public void setItem(GameItemViewModel item) {
        this.item = item;
    }

    public GameItemViewModel getItem() {
        return item;
    }

    public void setGameItem(GameItemViewModel gameItem) {
        this.gameItem = gameItem;
    }

    public GameItemViewModel getGameItem() {
        return gameItem;
    }

    /**
     * Like the other three setters, this one only stores the reference and does not update
     * rewardLabel.
     */
    public void setModel(GameItemViewModel model) {
        this.model = model;
    }

    public GameItemViewModel getModel() {
        return model;
    }
}
