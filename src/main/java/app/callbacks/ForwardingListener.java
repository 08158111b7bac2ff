/*
 * Adapter that forwards each of five listener callbacks to one target object, casting the target
 * to the type that callback needs. An ended animation restarts an animator; window insets go to a
 * search view; cache progress goes to a progressive downloader. Requirement changes go to a
 * download manager, and touch-exploration changes go to a search bar. Each instance's target fits
 * only one callback; any other callback fails with ClassCastException.
 */
package app.callbacks;

import android.animation.Animator;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.material.animation.AnimatableView;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;

public final class ForwardingListener implements RequirementsWatcher.Listener, CacheWriter.ProgressListener,
        AccessibilityManagerCompat.TouchExplorationStateChangeListener, AnimatableView.Listener,
        ViewUtils.OnApplyWindowInsetsListener {
    public final Object target;
    
    @Override
    public final void onAnimationEnd() {
        ((Animator) target).start();
    }
    
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsetsCompat,
            final ViewUtils.RelativePadding relativePadding) {
        // The helper's returned insets go back to the caller unchanged.
        return SearchView.a((SearchView) target, view, windowInsetsCompat, relativePadding);
    }
    
    @Override
    public final void onProgress(final long length, final long cached,
            final long newlyCached) {
        // All three byte counts pass through unchanged.
        ProgressiveDownloader.a((ProgressiveDownloader) target, length, cached, newlyCached);
    }
    
    @Override
    public final void onRequirementsStateChanged(final RequirementsWatcher watcher, final int reqs) {
        DownloadManager.a((DownloadManager) target, watcher, reqs);
    }
    
    @Override
    public final void onTouchExplorationStateChanged(final boolean enabled) {
        SearchBar.o((SearchBar) target, enabled);
    }
    
    public ForwardingListener(final Object target) {
        this.target = target;
    }
}
