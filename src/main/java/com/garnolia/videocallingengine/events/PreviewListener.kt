package com.garnolia.videocallingengine.events

import com.azure.android.communication.calling.VideoStreamRendererView
import com.garnolia.videocallingengine.model.VideoCallError

interface PreviewListener {
    fun onPreviewReady(view: VideoStreamRendererView)
    fun onError(error: VideoCallError)
}
