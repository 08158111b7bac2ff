// Stand-in for the calling SDK's outgoing video limits (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

public final class OutgoingVideoConstraints {
    private int maxWidth;
    private int maxHeight;
    private int maxFrameRate;

    public int getMaxWidth() {
        return maxWidth;
    }

    public OutgoingVideoConstraints setMaxWidth(int value) {
        maxWidth = value;
        return this;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public OutgoingVideoConstraints setMaxHeight(int value) {
        maxHeight = value;
        return this;
    }

    public int getMaxFrameRate() {
        return maxFrameRate;
    }

    public OutgoingVideoConstraints setMaxFrameRate(int value) {
        maxFrameRate = value;
        return this;
    }
}
