/*
 * The single instance follows only resumes and destroys. It holds the top activity weakly, so it
 * never keeps one alive.
 */
package com.jalnotra.assistant.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps the activity on top (the one resumed last) for code that has none at hand. The
 * Application registers it: registerActivityLifecycleCallbacks(ActivityLifecycleObserver.instance).
 */
class ActivityLifecycleObserver private constructor() : Application.ActivityLifecycleCallbacks {

    private var top: WeakReference<Activity>? = null

    val topActivity: Activity?
        get() = top?.get()

    override fun onActivityResumed(activity: Activity) {
        top = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the activity still on top is cleared: if A resumes, then B, and then A is
        // destroyed, B stays on top. topActivity is null before any resume and after the top
        // activity is destroyed.
        if (top?.get() === activity) top = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        @JvmStatic
        val instance = ActivityLifecycleObserver()
    }
}
