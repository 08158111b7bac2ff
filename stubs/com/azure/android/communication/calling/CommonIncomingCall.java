// Stand-in for the calling SDK's incoming call base (com.azure.android.communication.calling), which no registry serves: a call that
// rings here until it is accepted or rejected.
package com.azure.android.communication.calling;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CommonIncomingCall {
    private final String id;
    private final CallerInfo callerInfo;
    private final boolean videoEnabled;
    private final List<PropertyChangedListener> endedListeners = new CopyOnWriteArrayList<>();
    private CallEndReason callEndReason;

    CommonIncomingCall(String id, CallerInfo callerInfo, boolean videoEnabled) {
        this.id = id;
        this.callerInfo = callerInfo;
        this.videoEnabled = videoEnabled;
    }

    public String getId() {
        return id;
    }

    public CallerInfo getCallerInfo() {
        return callerInfo;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public CallEndReason getCallEndReason() {
        return callEndReason;
    }

    public CompletableFuture<Void> reject() {
        if (callEndReason == null) {
            callEndReason = new CallEndReason(0, 0);
            for (PropertyChangedListener listener : endedListeners) {
                listener.onPropertyChanged(new PropertyChangedEvent());
            }
        }
        return CompletableFuture.completedFuture(null);
    }

    public void addOnCallEndedListener(PropertyChangedListener listener) {
        endedListeners.add(listener);
    }

    public void removeOnCallEndedListener(PropertyChangedListener listener) {
        endedListeners.remove(listener);
    }
}
