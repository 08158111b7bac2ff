package com.dorrotro.android.client.utils;

import androidx.lifecycle.MutableLiveData;

// Reference-counted progress state published through LiveData.
public class ProgressIndicator {

    /**
     * Number of outstanding operations; each incCounter must be paired with one decCounter.
     */
    public int counter;
    public boolean suspended;
    public final MutableLiveData liveData;

    public static ProgressIndicator instance;

    /**
     * Created lazily on first use; later calls return the same instance.
     */
    public static ProgressIndicator getInstance() {
        if (instance == null)
            synchronized (ProgressIndicator.class) {
                if (instance == null)
                    instance = new ProgressIndicator();
            }
        return instance;
    }

    public ProgressIndicator() {
        liveData = new MutableLiveData<>();
        counter = 0;
        suspended = false;
        liveData.k(Boolean.FALSE);
    }

    // Decrement between 1 and 0 will generate a stop event.
    public void decCounter() {
        // Decrementing at zero throws, so the counter never goes negative.
        if (counter == 0)
            throw new IllegalStateException("Counter cannot be decremented");
        counter--;
        if (counter == 0 && !suspended)
            liveData.i(false);
    }

    public MutableLiveData<Boolean> getLiveData() {
        return liveData;
    }

    // Increment between 0 and 1 will generate a start event.
    public void incCounter() {
        counter++;
        if (counter == 1 && !suspended)
            liveData.i(true);
    }

    // If unsuspended with a non-zero counter, will generate a start event.
    public void resume() {
        if (!suspended)
            return;
        suspended = false;
        // Resuming with no pending work emits nothing.
        if (counter > 0)
            liveData.i(true);
    }

    // If suspended with a non-zero counter, will generate a stop event.
    public void suspend() {
        if (suspended)
            return;
        suspended = true;
        // While suspended, the counter still changes but emits no events.
        if (counter > 0)
            liveData.i(false);
    }

}
