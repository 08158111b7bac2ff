/*
 * Runs one deferred action on a SearchView: action 0 calls SearchView.d, action 1 calls
 * SearchView.h, and any other value requests focus and shows the keyboard if needed.
 */
package app.callbacks;

import com.google.android.material.search.SearchView;

public final class SearchViewTask implements Runnable {
    public final int action;
    public final SearchView searchView;

    public SearchViewTask(SearchView searchView, int action) {
        this.action = action;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        int action = this.action;
        SearchView searchView = this.searchView;
        switch (action) {
            case 0:
                SearchView.d(searchView);
                return;
            case 1:
                SearchView.h(searchView);
                return;
            default:
                searchView.requestFocusAndShowKeyboardIfNeeded();
                return;
        }
    }
}
