package com.garnolia.videocallingengine.model

data class VideoCallError(
    val code: String,
    val message: String
)
