// Stand-in for the calling SDK's call (com.azure.android.communication.calling), which no registry serves: a call is placed,
// rings, connects and ends on this device only, each state change posted to the main looper once the caller has listened
// to the call's state (so that none is lost before the caller's listener is attached); no media flows.
package com.azure.android.communication.calling;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

public class Call {
    private final String id;
    private final CallDirection direction;
    private final List<RemoteParticipant> remoteParticipants;
    private final List<LocalVideoStream> localVideoStreams;
    private final List<PropertyChangedListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<ParticipantsUpdatedListener> participantsListeners = new CopyOnWriteArrayList<>();
    private CallState state = CallState.NONE;
    private CallEndReason callEndReason;
    private boolean muted;
    private final List<CallState> pendingStates = new ArrayList<>();
    private boolean listened;

    Call(String id, CallDirection direction, List<RemoteParticipant> participants, List<LocalVideoStream> video) {
        this.id = id;
        this.direction = direction;
        this.remoteParticipants = new ArrayList<>(participants);
        this.localVideoStreams = new ArrayList<>(video);
    }

    synchronized void advance(CallState... states) {
        Collections.addAll(pendingStates, states);
        if (listened) {
            postPending();
        }
    }

    private synchronized void postPending() {
        Handler handler = new Handler(Looper.getMainLooper());
        for (CallState next : pendingStates) {
            handler.post(() -> setState(next));
        }
        pendingStates.clear();
    }

    private void setState(CallState next) {
        if (state == CallState.DISCONNECTED) {
            return;
        }
        state = next;
        if (next == CallState.CONNECTED && !remoteParticipants.isEmpty()) {
            ParticipantsUpdatedEvent event = new ParticipantsUpdatedEvent(remoteParticipants, new ArrayList<>());
            for (ParticipantsUpdatedListener listener : participantsListeners) {
                listener.onParticipantsUpdated(event);
            }
        }
        for (PropertyChangedListener listener : stateListeners) {
            listener.onPropertyChanged(new PropertyChangedEvent());
        }
    }

    public String getId() {
        return id;
    }

    public CallState getState() {
        return state;
    }

    public CallDirection getDirection() {
        return direction;
    }

    public CallEndReason getCallEndReason() {
        return callEndReason;
    }

    public List<RemoteParticipant> getRemoteParticipants() {
        return remoteParticipants;
    }

    public List<LocalVideoStream> getLocalVideoStreams() {
        return localVideoStreams;
    }

    public boolean isMuted() {
        return muted;
    }

    public CompletableFuture<Void> mute(Context context) {
        muted = true;
        return CompletableFuture.completedFuture(null);
    }

    public CompletableFuture<Void> unmute(Context context) {
        muted = false;
        return CompletableFuture.completedFuture(null);
    }

    public CompletableFuture<Void> startVideo(Context context, LocalVideoStream stream) {
        if (stream != null && !localVideoStreams.contains(stream)) {
            localVideoStreams.add(stream);
        }
        return CompletableFuture.completedFuture(null);
    }

    public CompletableFuture<Void> stopVideo(Context context, LocalVideoStream stream) {
        localVideoStreams.remove(stream);
        return CompletableFuture.completedFuture(null);
    }

    public CompletableFuture<Void> hangUp() {
        if (state != CallState.DISCONNECTED && callEndReason == null) {
            callEndReason = new CallEndReason(0, 0);
            advance(CallState.DISCONNECTING, CallState.DISCONNECTED);
        }
        return CompletableFuture.completedFuture(null);
    }

    public void addOnStateChangedListener(PropertyChangedListener listener) {
        if (listener != null) {
            stateListeners.add(listener);
            listened = true;
            postPending();
        }
    }

    public void removeOnStateChangedListener(PropertyChangedListener listener) {
        stateListeners.remove(listener);
    }

    public void addOnRemoteParticipantsUpdatedListener(ParticipantsUpdatedListener listener) {
        participantsListeners.add(listener);
    }

    public void removeOnRemoteParticipantsUpdatedListener(ParticipantsUpdatedListener listener) {
        participantsListeners.remove(listener);
    }
}
