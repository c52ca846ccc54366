/*
 * Starts an update check in the view model's own coroutine scope and exposes the result as
 * read-only LiveData. The check code writes into the private MutableLiveData through the static
 * mutableResult accessor.
 */
package app.update;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jalnotra.assistant.bean.AppVersion;

import app.common.base.BaseViewModel;
import app.common.resource.Resource;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * 检查更新的viewModel
 */
public final class UpdateViewModel
        extends BaseViewModel {
    private final MutableLiveData<Resource<AppVersion>> updateResult
            = new MutableLiveData<>();

    public static final MutableLiveData<Resource<AppVersion>> mutableResult(UpdateViewModel viewModel) {
        return viewModel.updateResult;
    }

    public final LiveData<Resource<AppVersion>> getResult() {
        return this.updateResult;
    }

    public final Job checkUpdate() {
        // Each call starts a new check, and the returned Job lets a caller cancel or await it.
        return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UpgradeCheckContinuationKt.checkNewVersion(this, continuation));
    }
}
