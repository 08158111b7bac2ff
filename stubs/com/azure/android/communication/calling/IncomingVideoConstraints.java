// Stand-in for the calling SDK's incoming video size limits (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

public final class IncomingVideoConstraints {
    private int maxWidth;
    private int maxHeight;

    public int getMaxWidth() {
        return maxWidth;
    }

    public IncomingVideoConstraints setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public IncomingVideoConstraints setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }
}
