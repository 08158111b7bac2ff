// Stand-in for the calling SDK's video stream of a remote participant (com.azure.android.communication.calling),
// which no registry serves; no media flows.
package com.azure.android.communication.calling;

public class RemoteVideoStream extends CallVideoStream {
    public RemoteVideoStream(String id) {
        super(id);
    }
}
