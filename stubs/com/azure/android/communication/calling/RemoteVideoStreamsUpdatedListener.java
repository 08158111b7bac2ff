// Stand-in for the calling SDK's remote video streams listener (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

public interface RemoteVideoStreamsUpdatedListener {
    void onRemoteVideoStreamsUpdated(RemoteVideoStreamsEvent event);
}
