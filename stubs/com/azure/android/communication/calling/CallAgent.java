// Stand-in for the calling SDK's call agent (com.azure.android.communication.calling), which no registry serves: it places calls
// that connect on this device and turns a push payload into a ringing incoming call.
package com.azure.android.communication.calling;

import android.content.Context;
import com.azure.android.communication.common.CommunicationIdentifier;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallAgent {
    private final String displayName;
    private final List<IncomingCallListener> incomingCallListeners = new CopyOnWriteArrayList<>();
    private final List<Call> calls = new ArrayList<>();
    private boolean disposed;

    CallAgent(CallAgentOptions options) {
        this.displayName = options == null ? null : options.getDisplayName();
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<Call> getCalls() {
        return calls;
    }

    public Call startCall(Context context, List<CommunicationIdentifier> participants, StartCallOptions options) {
        if (disposed) {
            throw new IllegalStateException("The call agent was disposed");
        }
        List<RemoteParticipant> remote = new ArrayList<>();
        for (CommunicationIdentifier participant : participants) {
            remote.add(new RemoteParticipant(participant));
        }
        List<LocalVideoStream> video = new ArrayList<>();
        if (options != null && options.getOutgoingVideoOptions() != null) {
            video.addAll(options.getOutgoingVideoOptions().getOutgoingVideoStreams());
        }
        Call call = new Call(UUID.randomUUID().toString(), CallDirection.OUTGOING, remote, video);
        calls.add(call);
        call.advance(CallState.CONNECTING, CallState.RINGING, CallState.CONNECTED);
        return call;
    }

    public CompletableFuture<Void> handlePushNotification(PushNotificationInfo info) {
        if (info == null || info.getCallId() == null) {
            CompletableFuture<Void> failed = new CompletableFuture<>();
            failed.completeExceptionally(
                    new CallingCommunicationException(CallingCommunicationErrors.RECEIVED_INVALID_PUSH_NOTIFICATION_PAYLOAD));
            return failed;
        }
        IncomingCall incomingCall =
                new IncomingCall(info.getCallId(), new CallerInfo(info.getFromDisplayName()), info.isIncomingWithVideo());
        for (IncomingCallListener listener : incomingCallListeners) {
            listener.onIncomingCall(incomingCall);
        }
        return CompletableFuture.completedFuture(null);
    }

    public void addOnIncomingCallListener(IncomingCallListener listener) {
        incomingCallListeners.add(listener);
    }

    public void removeOnIncomingCallListener(IncomingCallListener listener) {
        incomingCallListeners.remove(listener);
    }

    public void dispose() {
        disposed = true;
        for (Call call : calls) {
            call.hangUp();
        }
        incomingCallListeners.clear();
    }
}
