// Stand-in for the calling SDK's remote video streams change (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

import java.util.List;

public class RemoteVideoStreamsEvent {
    private final List<RemoteVideoStream> added;
    private final List<RemoteVideoStream> removed;

    public RemoteVideoStreamsEvent(List<RemoteVideoStream> added, List<RemoteVideoStream> removed) {
        this.added = added;
        this.removed = removed;
    }

    public List<RemoteVideoStream> getAddedRemoteVideoStreams() {
        return added;
    }

    public List<RemoteVideoStream> getRemovedRemoteVideoStreams() {
        return removed;
    }
}
