/*
 * Suspending callable that waits 500 milliseconds, then passes its held activity to
 * HomeActivity.bindViewModelFor.
 */
package com.jalnotra.assistant.ui.home

import kotlinx.coroutines.delay

class DelayedInitCoroutine(private val activity: HomeActivity):suspend ()->Unit{
    override suspend fun invoke() {
        delay(500)
        HomeActivity.bindViewModelFor(activity)
    }
}
