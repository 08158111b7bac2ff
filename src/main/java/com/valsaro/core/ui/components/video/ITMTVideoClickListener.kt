/*
 * Callbacks a video view raises for clicks, autoplay, playing state and closing.
 */
package com.valsaro.core.ui.components.video

interface ITMTVideoClickListener {
    fun onVideoClick()
    fun onAutoPlayChanged(isAutoPlay: Boolean)
    fun onPlayingChanged(isPlaying: Boolean)
    fun onCloseRequested()
}
