// Stand-in for the calling SDK's internal preview renderer (com.azure.android.communication.calling), which no registry
// serves: only the callback that the tree's VideoStreamRendererView implements; no preview is rendered, since no media flows.
package com.azure.android.communication.calling;

import android.graphics.SurfaceTexture;

interface IInternalPreviewRenderer {
    interface Callback {
        void onFrameSizeChanged(SurfaceTexture surfaceTexture, int newWidth, int newHeight);

        void onPreviewSurfaceUnset(SurfaceTexture surface);
    }
}
