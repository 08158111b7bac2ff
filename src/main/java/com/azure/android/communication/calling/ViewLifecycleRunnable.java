/*
 * Posted to the main looper to add or remove a VideoStreamView's queued TextureView, or to detach
 * the stream view from a VideoStreamRendererView.
 */
package com.azure.android.communication.calling;

import android.widget.FrameLayout;

public final class ViewLifecycleRunnable implements Runnable {
    public final FrameLayout layout;
    /**
     * 0 adds, 1 removes, and any other value disposes. layout must be a VideoStreamView for 0 and
     * 1 and a VideoStreamRendererView otherwise, or the cast throws.
     */
    public final int kind;

    public ViewLifecycleRunnable(
        final FrameLayout frameLayout,
        final int kind) {
        this.kind = kind;
        this.layout = frameLayout;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VideoStreamView.runAddTextureView((VideoStreamView) layout);
                return;
            case 1:
                VideoStreamView.runRemoveTextureView((VideoStreamView) layout);
                return;
            default:
                VideoStreamRendererView.runDispose((VideoStreamRendererView) layout);
                return;
        }
    }
}
