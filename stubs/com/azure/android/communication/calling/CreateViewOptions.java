// Stand-in for the calling SDK's renderer view options (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

public class CreateViewOptions {
    private final ScalingMode scalingMode;

    public CreateViewOptions(ScalingMode scalingMode) {
        this.scalingMode = scalingMode;
    }

    public ScalingMode getScalingMode() {
        return scalingMode;
    }
}
