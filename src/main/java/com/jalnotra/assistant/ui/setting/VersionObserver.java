/*
 * Observer of UpdateViewModel results for SettingsActivity. An Error shows its message as a toast,
 * a Success with an updatable AppVersion opens UpdateDialog, and any other Success shows a fixed
 * up-to-date toast.
 */
package com.jalnotra.assistant.ui.setting;

import androidx.lifecycle.Observer;

import app.common.resource.Resource;
import app.update.UpdateDialog;
import app.common.util.ToastKt;
import com.jalnotra.assistant.bean.AppVersion;

public final class VersionObserver<T> implements Observer<T> {
    final SettingsActivity activity;

    @Override
    public final void onChanged(T value) {
        Resource resource = (Resource) value;
        // Any other Resource subtype passes through with no effect.
        if (resource instanceof Resource.Error) {
            ToastKt.showToast$default(this.activity, ((Resource.Error) resource).getErrorMsg(), 0, 2, null);
        } else if (resource instanceof Resource.Success) {
            AppVersion version = (AppVersion) ((Resource.Success) resource).getData();
            if (version.getUpdatable()) {
                UpdateDialog dialog = UpdateDialog.Companion.newInstance(version);
                // Shown with no tag through the activity's support fragment manager.
                dialog.show(this.activity.getSupportFragmentManager(), (String) null);
            } else {
                ToastKt.showToast$default(this.activity, "当前已是最新版！", 0, 2, null);
            }
        }

    }

    public VersionObserver(SettingsActivity activity) {
        this.activity = activity;
    }
}
