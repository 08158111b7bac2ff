package com.valsaro.tmte.controller.message

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.ImageView
import com.valsaro.tuesdays.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageVideoActivityTest {

    private fun launch() = Robolectric.buildActivity(
        MessageVideoActivity::class.java,
        Intent().putExtra("mediaUrl", "http://127.0.0.1:1/video.mp4")
            .putExtra("currentPosition", 1500L)
            .putExtra("isVideoPlaying", false)
            .putExtra("volumeState", 1f)
    ).setup()

    @Test
    fun startsWhereTheListLeftOffAndHandsTheStateBack() {
        val activity = launch().get()
        val player = activity.findViewById<com.google.android.exoplayer2.ui.PlayerView>(R.id.playerView)!!.player!!
        assertEquals(1500L, player.currentPosition)
        assertEquals(1f, player.volume)

        val volume = activity.findViewById<ImageView>(R.id.imgbtn_volume)!!
        volume.performClick()
        assertEquals(0f, player.volume)

        activity.findViewById<ImageView>(R.id.imgbtn_fullScreen)!!.performClick()

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(1500L, result.getLongExtra("currentPosition", 0))
        assertEquals(0f, result.getFloatExtra("volumeState", 1f))
        assertFalse(result.getBooleanExtra("isVideoPlaying", true))
    }

    @Test
    fun keepsTheVolumeTheUserSetWhenTheScreenComesBack() {
        val controller = launch()
        val activity = controller.get()
        activity.findViewById<ImageView>(R.id.imgbtn_volume)!!.performClick()

        controller.pause().stop().start().resume()

        val player = activity.findViewById<com.google.android.exoplayer2.ui.PlayerView>(R.id.playerView)!!.player!!
        assertEquals(0f, player.volume)
    }
}
