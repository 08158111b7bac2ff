// Stand-in for the calling SDK's call states (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

public enum CallState {
    NONE,
    EARLY_MEDIA,
    CONNECTING,
    RINGING,
    CONNECTED,
    LOCAL_HOLD,
    DISCONNECTING,
    DISCONNECTED,
    IN_LOBBY,
    REMOTE_HOLD
}
