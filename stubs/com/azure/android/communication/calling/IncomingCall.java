// Stand-in for the calling SDK's incoming call (com.azure.android.communication.calling), which no registry serves: accepting it
// makes a call that connects on this device; no media flows.
package com.azure.android.communication.calling;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class IncomingCall extends CommonIncomingCall {
    IncomingCall(String id, CallerInfo callerInfo, boolean videoEnabled) {
        super(id, callerInfo, videoEnabled);
    }

    public CompletableFuture<Call> accept(Context context, AcceptCallOptions options) {
        if (getCallEndReason() != null) {
            CompletableFuture<Call> failed = new CompletableFuture<>();
            failed.completeExceptionally(
                    new CallingCommunicationException(CallingCommunicationErrors.INCOMING_CALL_ALREADY_UNPLACED));
            return failed;
        }
        List<LocalVideoStream> video = new ArrayList<>();
        if (options != null && options.getOutgoingVideoOptions() != null) {
            video.addAll(options.getOutgoingVideoOptions().getOutgoingVideoStreams());
        }
        Call call = new Call(getId(), CallDirection.INCOMING, new ArrayList<>(), video);
        call.advance(CallState.CONNECTING, CallState.CONNECTED);
        return CompletableFuture.completedFuture(call);
    }
}
