/*
 * Tracks the AudioPlayable objects currently playing so only one plays at a time: adding one first
 * stops and removes every tracked item. Entries leave the set through removePlaying or through
 * stopAllPlaying, which calls stop on each before removing it.
 */
package com.evdedex.infra.controller

import com.evdedex.infra.log.LPLog

import java.util.HashSet

class PlayingAudioManager {

    /**
     * Being a HashSet, adding an item already present has no effect.
     */
    val playingAudioables = HashSet<AudioPlayable>()

    fun addPlayingAndStopOthers(audioPlayable: AudioPlayable) {
        LPLog.debug(TAG, "addPlayingAndStopOthers: adding $audioPlayable")
        // Stopping happens before the add, so the new item itself is not stopped by this call.
        stopAllPlaying()
        LPLog.debug(TAG, "addPlaying: adding $audioPlayable")
        playingAudioables.add(audioPlayable)
        LPLog.debug(TAG, toString())
    }

    fun removePlaying(audioPlayable: AudioPlayable) {
        LPLog.debug(TAG, "removePlaying: removing $audioPlayable")
        playingAudioables.remove(audioPlayable)
        LPLog.debug(TAG, toString())
    }

    fun stopAllPlaying() {
        playingAudioables.forEach {
            LPLog.debug(TAG, "stopPlaying: stopping and removing $it")
            it.stop()
            removePlaying(it)
        }
        LPLog.debug(TAG, toString())
    }

    override fun toString(): String {
        return "Currently in list ${playingAudioables.size} items. $playingAudioables"
    }

    companion object {
        private const val TAG = "PlayingAudioManager"
    }
}
