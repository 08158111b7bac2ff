package com.evdedex.infra.messaging_ui.fragment;

/**
 * Callbacks interface allowing communication between the nested fragments and their parent.
 */

public interface NestedFragmentsContainerCallbacks {

    void onItemSelected(int position, String itemId);
    /**
     * dx and dy are the scroll deltas passed through from the nested fragment.
     */
    void onScrolled(int dx, int dy);
    void onRefresh();
    void onNavigateBack();
    void onPreviewDismissed();
    /**
     * Called when an image/file starts uploading in the image caption fragment.
     */
    void onUploadStarted();
    /**
     * Called when the image caption fragment is shown or hidden.
     * @param title Title of the fragment.
     * @param state <code>true</code> when the fragment is resumed, <code>false</code> when it is paused or destroyed.
     */
    void onUploadStateChanged(String title, boolean state);
    /**
     * Reports, for the given brand, whether a download is in progress.
     */
    void onDownloadStateChanged(String brandId, boolean state);
    void onVisibilityChanged(boolean isVisible);
    /** Sets the enabled state of the menu while a full image is shown. */
    void setMenuEnabled(boolean isEnabled);

    /**
     * A no-op implementation for containers that do not need notifications, so fragments can call
     * it without null checks.
     */
    class NullNestedFragmentsContainerCallbacks implements NestedFragmentsContainerCallbacks {
        @Override
        public final void onPreviewDismissed() { /* Nothing to do */ }
        @Override
        public final void onUploadStateChanged(String title, boolean state) { /* Nothing to do */ }
        @Override
        public final void onUploadStarted() { /* Nothing to do */ }
        @Override
        public final void onDownloadStateChanged(String brandId, boolean state) { /* Nothing to do */ }
        @Override
        public final void onVisibilityChanged(boolean isVisible) { /* Nothing to do */ }
        @Override
        public final void setMenuEnabled(boolean isEnabled) { /* Nothing to do */ }

        @Override
        public final void onItemSelected(int position, String itemId) { /* Nothing to do */ }
        @Override
        public final void onScrolled(int dx, int dy) { /* Nothing to do */ }
        @Override
        public final void onRefresh() { /* Nothing to do */ }
        @Override
        public final void onNavigateBack() { /* Nothing to do */ }
    }
}
