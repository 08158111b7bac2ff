package com.valsaro.tmte

import android.app.Application
import android.content.Intent
import android.widget.VideoView
import com.belmenia.sdk.Message
import com.valsaro.tmte.playback.PlaybackTracker
import com.valsaro.tuesdays.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TMTEVideoActivityTest {

    private fun launch(message: Message) = Robolectric.buildActivity(
        TMTEVideoActivity::class.java,
        Intent().putExtra("ARG_VIDEO_MESSAGE", message)
    ).setup()

    @Test
    fun playsTheMessagesVideoAndLeavesWhenItEnds() {
        val controller = launch(Message("v1", "video_message", "Tuesday", "http://127.0.0.1/v1.mp4", "FFFFFF", "000000", false, false))
        val video = controller.get().findViewById<VideoView>(R.id.videoview)
        assertEquals("http://127.0.0.1/v1.mp4", shadowOf(video).videoURIString)

        val before = PlaybackTracker.getInstance().completedVideos
        shadowOf(video).onCompletionListener.onCompletion(null)

        assertEquals(before + 1, PlaybackTracker.getInstance().completedVideos)
        assertTrue(controller.get().isFinishing)
    }
}
