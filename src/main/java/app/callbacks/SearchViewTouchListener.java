/*
 * Touch listener that delegates to SearchView.i, passing the event first and the view second; the
 * boolean it returns decides whether the touch is consumed.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return SearchView.i(motionEvent, view);
    }
}
