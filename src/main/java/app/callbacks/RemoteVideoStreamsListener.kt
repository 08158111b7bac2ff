/*
 * Keeps the helper's streamDataMap in step with Azure remote video stream events. Each added
 * stream gets a StreamData entry keyed by stream id and starts rendering through the helper. Each
 * removed stream that has a renderer triggers the listener, then its view and renderer are
 * released and its entry is dropped.
 */
package app.callbacks

import com.azure.android.communication.calling.CallVideoStream
import com.azure.android.communication.calling.RemoteVideoStream
import com.azure.android.communication.calling.RemoteVideoStreamsEvent
import com.azure.android.communication.calling.RemoteVideoStreamsUpdatedListener
import com.garnolia.videocallingengine.azure.AzureVideoCallingHelper
import com.garnolia.videocallingengine.azure.StreamData
import com.garnolia.videocallingengine.events.VideoCallEventListener

class RemoteVideoStreamsListener(val helper: AzureVideoCallingHelper, val listener: VideoCallEventListener) : RemoteVideoStreamsUpdatedListener {
    override fun onRemoteVideoStreamsUpdated(event: RemoteVideoStreamsEvent) {
        // This is the helper's own map, so additions and removals here are seen by the helper.
        val streams = helper.streamDataMap

        val addedStreams: Iterator<RemoteVideoStream> = event.getAddedRemoteVideoStreams().iterator()
        while (addedStreams.hasNext()) {
            val stream = addedStreams.next()
            val data = StreamData(stream)
            // An id already in the map is only logged, so rendering starts at most once per stream
            // and the new StreamData is discarded.
            if (!streams.containsKey(stream.getId())) {
                streams.put(stream.getId(), data)
                AzureVideoCallingHelper.logDebug("videoStreamsUpdated, Add Remote StreamData : " + stream.getId())
                helper.startRenderingVideo(data, this.listener)
            } else AzureVideoCallingHelper.logDebug(
                "videoStreamsUpdated, Add Remote Ignore Because already in Map: " + stream.getId()
            )
        }
        val removedStreams: Iterator<RemoteVideoStream> = event.getRemovedRemoteVideoStreams().iterator()
        while (removedStreams.hasNext()) {
            val stream: CallVideoStream = removedStreams.next()
            AzureVideoCallingHelper.logDebug("videoStreamsUpdated, Remove Remote StreamData : " + stream.getId())
            val data = streams.get(stream.getId())
            // An entry with no renderer is left in the map and the listener is not notified for
            // it.
            if (data == null || data.renderer == null) continue
            listener.onRemoteVideoStreamRemoved()
            // The listener is told before release; the view and renderer references are cleared so
            // the entry holds nothing disposed before it is removed.
            data.rendererView = null
            data.renderer?.dispose()
            data.renderer = null
            streams.remove(stream.getId())
            AzureVideoCallingHelper.logDebug("stopRenderingVideo, Ended")
        }
    }
}
