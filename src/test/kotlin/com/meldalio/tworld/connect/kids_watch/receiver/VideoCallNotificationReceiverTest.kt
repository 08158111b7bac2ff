package com.meldalio.tworld.connect.kids_watch.receiver

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.azure.android.communication.calling.PushNotificationInfo
import com.garnolia.videocallingengine.events.VideoCallEventListener
import com.garnolia.videocallingengine.model.CallType
import com.meldalio.tworld.application.TWorldApplication
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TWorldApplication::class)
class VideoCallNotificationReceiverTest {

    @Test
    fun cancelCallRejectsTheRingingCallAndRemovesItsNotification() {
        val app = RuntimeEnvironment.getApplication()
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notifications.notify(2, Notification.Builder(app, "calls").build())
        val receiver = VideoCallNotificationReceiver()
        receiver.onReceive(app, Intent("OTHER"))
        val listener = mockk<VideoCallEventListener>(relaxed = true)
        val push = PushNotificationInfo.fromMap(mapOf("callId" to "call-9", "displayName" to "Leo"))
        runBlocking { receiver.videoCallingRepository.startCall("thing-1", "e30.eyJleHAiOiA0MTAyNDQ0ODAwfQ.c2ln", false, push, listener, CallType.INBOUND) }
        verify { listener.onIncomingCall("call-9", "Leo") }

        receiver.onReceive(app, Intent("CANCEL_CALL"))

        verify { listener.onIncomingCallEnded(0, "call-9", "Leo") }
        assertEquals(0, shadowOf(notifications).size())
    }
}
