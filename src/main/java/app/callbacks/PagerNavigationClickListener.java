/*
 * Click listener that moves a CustomViewPager one step with wrap-around: mode 0 steps back and any
 * other mode steps forward. Both read the adapter's d() value, take one less than it as the last
 * index and pass the target index to pager.v. Nothing happens when the pager has no adapter.
 */
package app.callbacks;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.evdedex.lp_structured_content.ui.viewpager.CustomViewPager;

public final class PagerNavigationClickListener implements View.OnClickListener {
    public final int mode;
    public final CustomViewPager pager;

    public PagerNavigationClickListener(CustomViewPager pager, int mode) {
        this.mode = mode;
        this.pager = pager;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                {
                    // Previous page, wrapping around to the last one
                    PagerAdapter adapter = pager.getAdapter();
                    if (adapter != null) {
                        int lastIndex = adapter.d() - 1;
                        int currentItem = pager.getCurrentItem();
                        // Example with d() returning 5: from item 3 the target is 2, and from item
                        // 0 it wraps to 4. If d() returns 0, the wrap target is -1.
                        if (currentItem > 0) {
                            currentItem--;
                            pager.v(currentItem);
                        } else {
                            pager.v(lastIndex);
                        }
                    }
                    return;
                }
            default:
                {
                    // Next page, wrapping around to the first one
                    PagerAdapter adapter = pager.getAdapter();
                    if (adapter != null) {
                        int lastIndex = adapter.d() - 1;
                        int currentItem = pager.getCurrentItem();
                        // Example with d() returning 5: from item 2 the target is 3, and from item
                        // 4 it wraps to 0. If d() returns 0, lastIndex is -1 and the target is
                        // always 0.
                        if (currentItem < lastIndex) {
                            currentItem++;
                            pager.v(currentItem);
                        } else {
                            pager.v(0);
                        }
                    }
                    return;
                }
        }
    }
}
