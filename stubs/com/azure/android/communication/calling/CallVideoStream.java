// Stand-in for the calling SDK's video stream of a call (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

public abstract class CallVideoStream {
    private final String id;

    protected CallVideoStream(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
