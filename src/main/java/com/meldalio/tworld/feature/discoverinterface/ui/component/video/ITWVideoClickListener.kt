/*
 * Callbacks for a video player: a click, play and mute changes carrying the new state, and
 * closing.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component.video

interface ITWVideoClickListener {

    fun onVideoClicked()

    fun onPlaybackStateChanged(isPlaying: Boolean)

    fun onMuteStateChanged(isMuted: Boolean)

    fun onVideoClosed()
}
