// Stand-in for the calling SDK's incoming video options (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

public final class IncomingVideoOptions {
    private IncomingVideoConstraints constraints;

    public IncomingVideoConstraints getConstraints() {
        return constraints;
    }

    public IncomingVideoOptions setConstraints(IncomingVideoConstraints constraints) {
        this.constraints = constraints;
        return this;
    }
}
