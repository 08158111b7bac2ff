// Stand-in for the calling SDK's participants listener (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

public interface ParticipantsUpdatedListener {
    void onParticipantsUpdated(ParticipantsUpdatedEvent event);
}
