// Stand-in for the calling SDK's caller of an incoming call (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

public final class CallerInfo {
    private final String displayName;

    public CallerInfo(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
