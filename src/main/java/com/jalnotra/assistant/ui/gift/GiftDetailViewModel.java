/*
 * Holds the gift detail screen's state in three LiveData holders: the loaded gift, a Boolean
 * progress flag and the result of a code request. It also keeps the gift icon that the activity
 * sets. loadGift and fetchGiftCode each launch a coroutine with this view model as the scope. The
 * continuation classes receive this instance, and the static accessors let them reach its package
 * fields. The activity only sees the read-only LiveData getters.
 */
package com.jalnotra.assistant.ui.gift;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.base.LoadingViewModel;
import app.common.prefs.UserPrefs;
import app.common.resource.Resource;

import com.jalnotra.assistant.app.LoginUtils;
import com.jalnotra.assistant.bean.Gift;
import com.jalnotra.assistant.bean.GiftCode;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

public final class GiftDetailViewModel extends LoadingViewModel {
    final MutableLiveData<Resource<GiftCode>> codeLiveData = new MutableLiveData<>();
    final MutableLiveData<Gift> giftLiveData = new MutableLiveData<>();
    String giftIcon;
    final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    // Accessors used by the coroutine blocks launched below
    public static final String getGiftIcon(GiftDetailViewModel viewModel) {
        String giftIcon = viewModel.giftIcon;
        if (giftIcon == null) {
            Intrinsics.throwUninitializedPropertyAccessException("giftIcon");
            throw null;
        }
        return giftIcon;
    }

    public static final MutableLiveData getCodeLiveData(GiftDetailViewModel viewModel) {
        return viewModel.codeLiveData;
    }

    public static final MutableLiveData getGiftLiveData(GiftDetailViewModel viewModel) {
        return viewModel.giftLiveData;
    }

    public static final MutableLiveData getLoadingLiveData(GiftDetailViewModel viewModel) {
        return viewModel.loadingLiveData;
    }

    public final LiveData<Gift> getGift() {
        return this.giftLiveData;
    }

    /**
     * Despite its name, this exposes loadingLiveData, which the activity shows as a dialog.
     * getLoading, which the activity also observes, comes from LoadingViewModel and is a separate
     * holder.
     */
    public final LiveData<Boolean> getProgress() {
        return this.loadingLiveData;
    }

    public final void setGiftIcon(String giftIcon) {
        Intrinsics.checkParameterIsNotNull(giftIcon, "giftIcon");
        this.giftIcon = giftIcon;
    }

    public final void loadGift(String giftId) {
        Intrinsics.checkParameterIsNotNull(giftId, "giftId");
        // uid stays null for guests. It is copied into the effectively final userId so that the
        // lambda can capture it.
        String uid = null;
        if (LoginUtils.isLoggedIn()) {
            uid = UserPrefs.INSTANCE.getUid();
        }
        final String userId = uid;
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadGiftDetailContinuation(this, giftId, userId).invoke(continuation));
    }

    public final void fetchGiftCode() {
        // Nothing is launched until a gift has been loaded and has a non-null id. A call made
        // before loadGift delivers its result is dropped silently.
        Gift gift = (Gift) getGift().getValue();
        if (gift != null) {
            String id = gift.getId();
            if (id != null) {
                BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new GetGiftCodeContinuation(this, id).invoke(continuation));
            }
        }
    }

    public final LiveData<Resource<GiftCode>> getCode() {
        return this.codeLiveData;
    }
}
