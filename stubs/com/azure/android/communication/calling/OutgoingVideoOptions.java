// Stand-in for the calling SDK's outgoing video options (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

import java.util.ArrayList;
import java.util.List;

public class OutgoingVideoOptions {
    private final List<LocalVideoStream> streams = new ArrayList<>();
    private OutgoingVideoConstraints constraints;

    public List<LocalVideoStream> getOutgoingVideoStreams() {
        return streams;
    }

    public OutgoingVideoOptions setOutgoingVideoStreams(List<LocalVideoStream> outgoingVideoStreams) {
        streams.clear();
        streams.addAll(outgoingVideoStreams);
        return this;
    }

    public OutgoingVideoConstraints getConstraints() {
        return constraints;
    }

    public OutgoingVideoOptions setConstraints(OutgoingVideoConstraints constraints) {
        this.constraints = constraints;
        return this;
    }
}
