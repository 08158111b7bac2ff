// Stand-in for the calling SDK's video scaling mode (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

public enum ScalingMode {
    CROP,
    FIT
}
