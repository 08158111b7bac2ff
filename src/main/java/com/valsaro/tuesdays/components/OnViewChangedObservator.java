/*
 * Runs a callback once, on the first global layout of the given view after construction. The
 * listener removes itself before calling the callback, so later layouts, including any the
 * callback causes, do not run it again.
 */
package com.valsaro.tuesdays.components;

import android.view.View;
import android.view.ViewTreeObserver;

public class OnViewChangedObservator<T extends View>
        implements ViewTreeObserver.OnGlobalLayoutListener {

    private final Runnable callback;
    T observedListView;

    public OnViewChangedObservator(T listView, Runnable callback) {
        this.observedListView = listView;
        observedListView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        observedListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        callback.run();
    }
}
