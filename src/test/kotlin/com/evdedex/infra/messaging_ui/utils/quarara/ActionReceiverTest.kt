package com.evdedex.infra.messaging_ui.utils.quarara

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.evdedex.infra.messaging_ui.utils.quarara.QuararaUtils.registerActionReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActionReceiverTest {
    private val calls = mutableListOf<String>()
    private val listener = object : OnQuararaActionListener {
        override fun onFlipCamera() { calls.add("flip") }
        override fun onMuteMic() { calls.add("mic") }
        override fun onEndCall(dialogId: String?) { calls.add("end:$dialogId") }
        override fun onMuteVideo() { calls.add("video") }
    }

    @Test
    fun theCallControlsReachTheListenerUntilUnregistered() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val receiver = activity.registerActionReceiver(listener)!!
        fun send(action: String, dialogId: String? = null) {
            activity.sendBroadcast(Intent(action).setPackage(activity.packageName).putExtra("dialog.id", dialogId))
            shadowOf(Looper.getMainLooper()).idle()
        }

        send("action.flip_camera")
        send("action.mute_mic")
        send("action.mute_video")
        send("action.end_call", "d-7")
        send("action.close_silently")
        assertEquals(listOf("flip", "mic", "video", "end:d-7"), calls)

        activity.unregisterReceiver(receiver)
        send("action.flip_camera")
        assertEquals(4, calls.size)
    }
}
