package com.evdedex.infra.messaging_ui.fragment;

/**
 * Callbacks interface allowing communication between the fragment and its parent.
 */

public interface ConversationFragmentCallbacks {
    void onVisibilityChanged(boolean isVisible);

    void onBrandChanged(String brandId);

    void showMessageDialog(String title, String message);

    void showFeedback(IFeedbackActions listener);

    void onConnectionStateChanged(boolean isConnected);

    /**
     * Reports, for the given brand, whether a download is in progress.
     */
    void onDownloadStateChanged(String brandId, boolean state);

    /**
     * Reports whether the upload preview with the given title is showing.
     */
    void onUploadStateChanged(String title, boolean state);

    void setMenuEnabled(boolean isEnabled);

    void onLoadingStateChanged(boolean isLoading);

    void setFeedbackState(boolean isRequired, IFeedbackActions listener);

    /**
     * A no-op implementation that callers can hold instead of null, so they can invoke callbacks
     * without checks.
     */
    class NullConversationFragmentCallbacks implements ConversationFragmentCallbacks {

        @Override
        public final void onVisibilityChanged(boolean isVisible) { /* Nothing to do */ }

        @Override
        public final void onBrandChanged(String brandId) { /* Nothing to do */ }

        @Override
        public final void showMessageDialog(String title, String message) { /* Nothing to do */ }

        @Override
        public final void showFeedback(IFeedbackActions listener) { /* Nothing to do */ }

        @Override
        public final void onConnectionStateChanged(boolean isConnected) { /* Nothing to do */ }

        @Override
        public final void onDownloadStateChanged(String brandId, boolean state) { /* Nothing to do */ }

        @Override
        public final void onUploadStateChanged(String title, boolean state) { /* Nothing to do */ }

        @Override
        public final void setMenuEnabled(boolean isEnabled) { /* Nothing to do */ }

        @Override
        public final void onLoadingStateChanged(boolean isLoading) { /* Nothing to do */ }

        @Override
        public final void setFeedbackState(boolean isRequired, IFeedbackActions listener) { /* Nothing to do */ }
    }

}
