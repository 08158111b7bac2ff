// Stand-in for the calling SDK's participants change (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

import java.util.List;

public class ParticipantsUpdatedEvent {
    private final List<RemoteParticipant> added;
    private final List<RemoteParticipant> removed;

    public ParticipantsUpdatedEvent(List<RemoteParticipant> added, List<RemoteParticipant> removed) {
        this.added = added;
        this.removed = removed;
    }

    public List<RemoteParticipant> getAddedParticipants() {
        return added;
    }

    public List<RemoteParticipant> getRemovedParticipants() {
        return removed;
    }
}
