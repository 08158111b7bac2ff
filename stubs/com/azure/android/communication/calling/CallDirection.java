// Stand-in for the calling SDK's call direction (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

public enum CallDirection {
    OUTGOING,
    INCOMING
}
