/*
 * Handles the update check result. Only a Success whose AppVersion is updatable marks an update as
 * available app-wide and shows an UpdateDialog for that version on the activity's fragment
 * manager; other results do nothing.
 */
package com.jalnotra.assistant.ui.home;

import androidx.lifecycle.Observer;

import app.common.AppContext;
import app.common.resource.Resource;
import app.update.UpdateDialog;
import com.jalnotra.assistant.bean.AppVersion;

public final class VersionObserver<T> implements Observer<T> {
    final HomeActivity this$0;

    public VersionObserver(HomeActivity homeActivity) {
        this.this$0 = homeActivity;
    }

    @Override
    public final void onChanged(T t) {
        Resource result = (Resource) t;
        if (result instanceof Resource.Success) {
            AppVersion data = (AppVersion) ((Resource.Success) result).getData();
            if (data.getUpdatable()) {
                AppContext.setUpdateAvailable(true);
                UpdateDialog.Companion.newInstance(data).show(this.this$0.getSupportFragmentManager(), null);
            }
        }
    }
}
