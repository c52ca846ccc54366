/*
 * Adds a loading flag exposed as read-only LiveData, which stays null until showLoading or
 * hideLoading first sets it. Both use setValue, which LiveData requires on the main thread.
 */
package app.common.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class LoadingViewModel extends BaseViewModel {
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * 是否正在加载
     */
    public final LiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * 隐藏加载状态
     */
    public final void hideLoading() {
        loading.setValue(false);
    }

    /**
     * 显示加载状态
     */
    public final void showLoading() {
        loading.setValue(true);
    }
}
