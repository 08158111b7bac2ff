package com.garnolia.videocallingengine.model

data class VideoConfiguration(
    val resolution: Int = 720,
    val frameRate: Int = 30
) {
    val maxResolution: Int get() = resolution
}
