// Stand-in for the calling SDK's internal orientation manager (com.azure.android.communication.calling), which no registry
// serves: only the callback that the tree's VideoStreamRendererView implements; no orientation change is reported.
package com.azure.android.communication.calling;

final class VideoOrientationManager {
    interface OrientationChangedCallback {
        void onOrientationChanged(int deviceOrientation);
    }
}
