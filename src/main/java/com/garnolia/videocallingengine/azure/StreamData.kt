/*
 * Pairs a remote video stream with the renderer and view made for it, both null until set.
 */
package com.garnolia.videocallingengine.azure

import com.azure.android.communication.calling.RemoteVideoStream
import com.azure.android.communication.calling.VideoStreamRenderer
import com.azure.android.communication.calling.VideoStreamRendererView

data class StreamData(
    val stream: RemoteVideoStream?,
    var renderer: VideoStreamRenderer? = null,
    var rendererView: VideoStreamRendererView? = null
)
