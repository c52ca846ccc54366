package app.common.base;

import androidx.lifecycle.ViewModel;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * A ViewModel that is also a coroutine scope; its coroutines run on the dispatcher from
 * Dispatchers.getMain() under one job owned by this model.
 */
public class BaseViewModel extends ViewModel implements CoroutineScope {
    private final Job job;

    public BaseViewModel() {
        job = JobKt.Job$default(null, 1, null);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Every launch shares this job, so cancelling it stops all of them together.
        return Dispatchers.getMain().plus(job);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancelling the job when the model is cleared keeps coroutines from outliving the screen
        // that owns it.
        job.cancel();
    }

}
