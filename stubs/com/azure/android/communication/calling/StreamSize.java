// Stand-in for the calling SDK's rendered video size (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

public final class StreamSize {
    private final float width;
    private final float height;

    public StreamSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
