// Stand-in for the calling SDK's options of an outgoing call (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

public class StartCallOptions {
    private AudioOptions audioOptions;
    private OutgoingVideoOptions outgoingVideoOptions;

    public AudioOptions getAudioOptions() {
        return audioOptions;
    }

    public StartCallOptions setAudioOptions(AudioOptions audioOptions) {
        this.audioOptions = audioOptions;
        return this;
    }

    public OutgoingVideoOptions getOutgoingVideoOptions() {
        return outgoingVideoOptions;
    }

    public StartCallOptions setOutgoingVideoOptions(OutgoingVideoOptions options) {
        outgoingVideoOptions = options;
        return this;
    }
}
