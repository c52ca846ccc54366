package app.update;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.r;

import com.jalnotra.assistant.bean.AppVersion;

import app.common.base.BaseViewModel;
import app.common.resource.Resource;

import kotlinx.coroutines.e_2;
import kotlinx.coroutines.oa;

/**
 * 检查更新的viewModel
 */
public final class UpdateViewModel
        extends BaseViewModel {
    private final r<Resource<AppVersion>> updateResult
            = new r<>();

    /**
     * Lets the check task post results to the mutable LiveData while getResult exposes it
     * read-only.
     */
    public static final r mutableResult(UpdateViewModel viewModel) {
        return viewModel.updateResult;
    }

    public final LiveData<Resource<AppVersion>> getResult() {
        return this.updateResult;
    }

    /**
     * Returns the launched job; each call starts a new check and does not cancel earlier ones.
     */
    public final oa checkUpdate() {
        return e_2.b(this, null, null, new CheckUpdateTask(this, null), 3, null);
    }
}
