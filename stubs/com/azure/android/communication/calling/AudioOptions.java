// Stand-in for the calling SDK's audio options of a call start (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

public class AudioOptions {
    private boolean muted;

    public boolean isMuted() {
        return muted;
    }

    public AudioOptions setMuted(boolean muted) {
        this.muted = muted;
        return this;
    }
}
