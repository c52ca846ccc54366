/*
 * Holds the application context and an update flag for the whole process. Reading context or
 * calling get before init throws, because the property is lateinit.
 */
package app.common

import android.content.Context

/**
 * The application context, set once by the Application before anything reads it.
 */
object AppContext {
    @JvmStatic
    lateinit var context: Context
        private set

    // Set when the server reports a newer version of this app.
    private var updateAvailable = false

    @JvmStatic
    fun init(ctx: Context) {
        // Keeps applicationContext, so a passed Activity is never held.
        context = ctx.applicationContext
    }

    @JvmStatic
    fun get(): Context = context

    @JvmStatic
    fun hasNewVersion(): Boolean = updateAvailable

    @JvmStatic
    fun setUpdateAvailable(available: Boolean) {
        updateAvailable = available
    }
}
