/*
 * Runs once per process, before any activity, so the lifecycle observer is in place before the
 * first resume. The steps run in order on the main thread: AppContext is set up first and QbSdk's
 * environment is started last.
 */
package com.jalnotra.assistant.app

import android.app.Application
import app.common.AppContext
import app.common.prefs.UserPrefs
import app.install.PackageMonitor
import com.jalnotra.assistant.data.local.DatabaseHolder
import com.tencent.smtt.sdk.QbSdk

/**
 * The program's Application: sets up what the code expects before first use. The API holder
 * builds ApiService on first use, from the base-URL setting.
 */
class AssistantApp : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContext.init(this)
        UserPrefs.INSTANCE.refreshUserInfo()
        registerActivityLifecycleCallbacks(ActivityLifecycleObserver.instance)
        DatabaseHolder.init(this)
        PackageMonitor.INSTANCE.register(this)
        QbSdk.initX5Environment(this, null)
    }
}
