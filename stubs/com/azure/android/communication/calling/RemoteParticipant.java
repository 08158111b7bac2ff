// Stand-in for the calling SDK's remote participant (com.azure.android.communication.calling), which no registry serves: the
// callee of a call, who sends no video.
package com.azure.android.communication.calling;

import com.azure.android.communication.common.CommunicationIdentifier;
import java.util.ArrayList;
import java.util.List;

public class RemoteParticipant {
    private final CommunicationIdentifier identifier;
    private final List<RemoteVideoStream> videoStreams = new ArrayList<>();
    private final List<RemoteVideoStreamsUpdatedListener> listeners = new ArrayList<>();

    public RemoteParticipant(CommunicationIdentifier identifier) {
        this.identifier = identifier;
    }

    public CommunicationIdentifier getIdentifier() {
        return identifier;
    }

    public List<RemoteVideoStream> getVideoStreams() {
        return videoStreams;
    }

    public void addOnVideoStreamsUpdatedListener(RemoteVideoStreamsUpdatedListener listener) {
        listeners.add(listener);
    }

    public void removeOnVideoStreamsUpdatedListener(RemoteVideoStreamsUpdatedListener listener) {
        listeners.remove(listener);
    }
}
