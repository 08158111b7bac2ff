package com.belmenia.sdk

import android.app.Application
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FcmServiceTest {

    @Test
    fun registersTheNewTokenAndForwardsMessages() {
        val handler = NotificationHandler()
        SdkCore.getComponents().setNotificationHandler(handler)
        val service = Robolectric.buildService(FcmService::class.java).create().get()

        service.onNewToken("token-1")
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").addData("message_id", "m7").build())

        assertEquals("token-1", TokenManager.getInstance().token)
        assertFalse(TokenManager.getInstance().isRegistrationNeeded)
        assertEquals("m7", handler.received.single().messageId)
    }
}
