// Stand-in for the calling SDK's call agent options (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

public class CallAgentOptions {
    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public CallAgentOptions setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }
}
