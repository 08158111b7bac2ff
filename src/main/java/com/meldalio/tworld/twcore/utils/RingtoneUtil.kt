/*
 * Loops a ringtone through one shared MediaPlayer. Each startPlaying call discards any existing
 * player and builds a new one, playing the file at ringtonePath when it exists or the bundled raw
 * resource otherwise. stopPlaying stops and releases the player and sets the field to null.
 */
package com.meldalio.tworld.twcore.utils

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri

import com.instabug.library.Instabug
import com.meldalio.tworld.twcore.R

import java.io.File

object RingtoneUtil {
    var mediaPlayer: MediaPlayer? = MediaPlayer()
    private var playing = false

    private val ringtoneUri: Uri =
        Uri.parse("android.resource://" + Instabug.getApplicationContext()?.packageName + "/" + R.raw.ring)

    private val ringtonePath = ""

    fun startPlaying() {
        if (playing) {
            stopPlaying()
        }

        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()

        //if a custom ringtone has been set then use it
        val file = File(ringtonePath)
        if (file.exists()) {
            mediaPlayer?.setDataSource(ringtonePath)
        } else {
            mediaPlayer?.setDataSource(Instabug.getApplicationContext()!!, ringtoneUri)
        }
        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)

        mediaPlayer?.isLooping = true
        mediaPlayer?.setOnPreparedListener { it.start() }
        // Preparation is asynchronous, so playing becomes true before the prepared listener
        // actually starts sound.
        mediaPlayer?.prepareAsync()

        playing = true
    }

    fun stopPlaying() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        playing = false
    }
}
