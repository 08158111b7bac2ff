package app.callbacks

import com.azure.android.communication.calling.ParticipantsUpdatedEvent
import com.azure.android.communication.calling.ParticipantsUpdatedListener
import com.garnolia.videocallingengine.azure.AzureVideoCallingHelper
import com.garnolia.videocallingengine.events.VideoCallEventListener

class RemoteParticipantsListener(val helper: AzureVideoCallingHelper, val listener: VideoCallEventListener) : ParticipantsUpdatedListener {
    override fun onParticipantsUpdated(event: ParticipantsUpdatedEvent) {
        helper.handleAddedParticipants(event.addedParticipants, listener)
    }
}
