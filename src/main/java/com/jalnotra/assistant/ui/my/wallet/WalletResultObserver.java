/*
 * Routes each card-load Resource to the wallet activity: Success and Nil both render the list, and
 * Error shows the error state.
 */
package com.jalnotra.assistant.ui.my.wallet;

import androidx.lifecycle.Observer;

import app.common.resource.Resource;

import java.util.List;

public final class WalletResultObserver<T> implements Observer<T> {
    final MyWalletAct activity;

    @Override
    public final void onChanged(T t) {
        Resource resource = (Resource) t;
        if (resource instanceof Resource.Success) {
            // The Success payload is treated as the card list without a further type check.
            MyWalletAct.renderCards(this.activity, (List) ((Resource.Success) resource).getData());
        } else if (resource instanceof Resource.Nil) {
            // Nil renders with null, which gives a list holding only the balance header.
            MyWalletAct.renderCards(this.activity, null);
        } else if (resource instanceof Resource.Error) {
            // Any other Resource subtype, such as a loading state, falls through and does nothing.
            MyWalletAct.showError(this.activity);
        }
    }

    public WalletResultObserver(MyWalletAct myWalletAct) {
        this.activity = myWalletAct;
    }
}
