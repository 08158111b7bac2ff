/*
 * Runs ViewCompat.V on a pager view holder's item view, so that the call can be posted and run
 * later.
 */
package app.callbacks;

import androidx.core.view.ViewCompat;

import com.urbanairship.android.layout.widget.PagerAdapter;

public final class ViewHolderRunnable implements Runnable {
    public final PagerAdapter.ViewHolder holder;

    public ViewHolderRunnable(PagerAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void run() {
        int i = PagerAdapter.ViewHolder.c;
        ViewCompat.V(this.holder.itemView);
    }
}
