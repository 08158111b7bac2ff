package com.garnolia.videocallingengine.model

import com.garnolia.videocallingengine.VideoScalingMode
import java.util.concurrent.Callable

data class CallConfig(
    val scalingMode: VideoScalingMode = VideoScalingMode.CROP,
    val token: String? = null,
    val conversationId: String? = null,
    val callType: CallType = CallType.INBOUND,
    val videoOn: Boolean = false,
    val displayName: String? = null,
    val maxRetryCount: Int = 3,
    val recreateAgent: Boolean = false,
    val tokenRefresher: Callable<String>? = null,
    val refreshProactively: Boolean = false
)
