// Stand-in for the calling SDK's incoming call listener (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

public interface IncomingCallListener {
    void onIncomingCall(IncomingCall incomingCall);
}
