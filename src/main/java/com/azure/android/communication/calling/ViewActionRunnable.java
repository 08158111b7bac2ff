/*
 * Carries one of two main-thread view actions, chosen by which constructor built it. Kind 0
 * attaches a VideoStreamView into its VideoStreamRendererView, and kind 1 applies a scaling matrix
 * to the VideoStreamView's TextureView.
 */
package com.azure.android.communication.calling;

import android.graphics.Matrix;

public final class ViewActionRunnable implements Runnable {
    /**
     * Holds the renderer view for kind 0 and the Matrix for kind 1. Because each constructor fixes
     * its kind, the cast in run() always matches.
     */
    public final Object argument;
    public final VideoStreamView view;
    public final int kind;

    public ViewActionRunnable(
        final VideoStreamRendererView videoStreamRendererView,
        final VideoStreamView videoStreamView) {
        this.kind = 0;
        this.argument = videoStreamRendererView;
        this.view = videoStreamView;
    }

    public ViewActionRunnable(
        final VideoStreamView videoStreamView,
        final Matrix matrix) {
        this.kind = 1;
        this.view = videoStreamView;
        this.argument = matrix;
    }

    @Override
    public final void run() {
        final int i = this.kind;
        final VideoStreamView videoStreamView = this.view;
        final Object argument = this.argument;
        switch (i) {
            case 0:
                VideoStreamRendererView.runAddView((VideoStreamRendererView) argument, videoStreamView);
                return;
            default:
                VideoStreamView.runScaleTextureView(videoStreamView, (Matrix) argument);
                return;
        }
    }
}
