/*
 * Window-insets listener for a PagerRecyclerView that passes the insets it receives to each child
 * page view, then returns them unchanged.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.urbanairship.android.layout.widget.PagerRecyclerView;

public final class PagerInsetsListener implements OnApplyWindowInsetsListener {
    public final PagerRecyclerView recyclerView;

    public PagerInsetsListener(PagerRecyclerView pagerRecyclerView) {
        this.recyclerView = pagerRecyclerView;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int pagerValue = PagerRecyclerView.h;
        ViewGroup pager = this.recyclerView;
        // Forward the insets to every page view
        int childCount = pager.getChildCount();
        // Only children attached when this runs receive the insets; pages added afterwards are not
        // reached by this call.
        for (int i = 0; i < childCount; i++) {
            ViewCompat.d(pager.getChildAt(i), windowInsetsCompat);
        }
        // Returning the same object, not a consumed copy, leaves the insets unchanged for the
        // caller.
        return windowInsetsCompat;
    }
}
