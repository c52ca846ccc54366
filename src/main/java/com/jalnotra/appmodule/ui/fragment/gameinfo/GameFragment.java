/*
 * Abstract base for the game detail tab fragments; each subclass must answer shouldIntercept from
 * its own scrollable view.
 */
package com.jalnotra.appmodule.ui.fragment.gameinfo;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.appmodule.app.AppFragment;

/**
 * @desc 仅做承接功能
 */

public abstract class GameFragment<T extends ViewDataBinding> extends AppFragment<T>{

    public abstract boolean shouldIntercept();
}
