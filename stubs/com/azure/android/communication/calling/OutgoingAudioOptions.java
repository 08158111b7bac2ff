// Stand-in for the calling SDK's outgoing audio options (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

public class OutgoingAudioOptions {
    private boolean muted;

    public boolean isMuted() {
        return muted;
    }

    public OutgoingAudioOptions setMuted(boolean muted) {
        this.muted = muted;
        return this;
    }
}
