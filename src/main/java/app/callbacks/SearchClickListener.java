/*
 * Forwards clicks to one of three static SearchView handlers, chosen by kind, passing both the
 * search view and the clicked view.
 */
package app.callbacks;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchView view;

    public SearchClickListener(SearchView searchView, int i) {
        this.kind = i;
        this.view = searchView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        SearchView searchView = this.view;
        // Kind 0 calls g and kind 1 calls c. Any other value, including negative ones, calls b.
        switch (i) {
            case 0:
                SearchView.g(searchView, view);
                return;
            case 1:
                SearchView.c(searchView, view);
                return;
            default:
                SearchView.b(searchView, view);
                return;
        }
    }
}
