// Stand-in for the calling SDK's video renderer listener (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

public interface RendererListener {
    void onFirstFrameRendered();

    void onRendererFailedToStart();
}
