// Stand-in for the calling SDK's options of accepting an incoming call (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

public class AcceptCallOptions {
    private OutgoingAudioOptions outgoingAudioOptions;
    private OutgoingVideoOptions outgoingVideoOptions;
    private IncomingVideoOptions incomingVideoOptions;

    public OutgoingAudioOptions getOutgoingAudioOptions() {
        return outgoingAudioOptions;
    }

    public AcceptCallOptions setOutgoingAudioOptions(OutgoingAudioOptions options) {
        outgoingAudioOptions = options;
        return this;
    }

    public OutgoingVideoOptions getOutgoingVideoOptions() {
        return outgoingVideoOptions;
    }

    public AcceptCallOptions setOutgoingVideoOptions(OutgoingVideoOptions options) {
        outgoingVideoOptions = options;
        return this;
    }

    public IncomingVideoOptions getIncomingVideoOptions() {
        return incomingVideoOptions;
    }

    public AcceptCallOptions setIncomingVideoOptions(IncomingVideoOptions options) {
        incomingVideoOptions = options;
        return this;
    }
}
