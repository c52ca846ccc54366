/*
 * Handles each code-request result. A Success shows the code in the success dialog through
 * GiftDetailAct.showCode, an Error shows its message as a toast, and any other Resource state is
 * ignored.
 */
package com.jalnotra.assistant.ui.gift;

import androidx.lifecycle.Observer;

import app.common.resource.Resource;
import app.common.util.ToastKt;

import com.jalnotra.assistant.bean.GiftCode;

public final class ResultObserver<T> implements Observer<T> {
    final GiftDetailAct act;

    public ResultObserver(GiftDetailAct giftDetailAct) {
        this.act = giftDetailAct;
    }

    @Override
    public final void onChanged(T t) {
        Resource resource = (Resource) t;
        if (resource instanceof Resource.Success) {
            // The Success data is expected to be a GiftCode; any other type throws
            // ClassCastException.
            GiftDetailAct.showCode(this.act, ((GiftCode) ((Resource.Success) resource).getData()).getCode());
        } else if (resource instanceof Resource.Error) {
            ToastKt.showToast$default(this.act, ((Resource.Error) resource).getErrorMsg(), 0, 2, null);
        }
    }
}
