package app.common.base;

import androidx.lifecycle.ViewModel;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.oa;
import kotlinx.coroutines.sa;

/**
 * A ViewModel that is also a coroutine scope; its coroutines run on the dispatcher from
 * Dispatchers.c() under one job owned by this model.
 */
public class BaseViewModel extends ViewModel implements CoroutineScope {
    private final oa job;

    public BaseViewModel() {
        job = sa.a(null, 1, null);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Every launch shares this job, so cancelling it stops all of them together.
        return Dispatchers.c().plus(job);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancelling the job when the model is cleared keeps coroutines from outliving the screen
        // that owns it.
        job.cancel();
    }

}
