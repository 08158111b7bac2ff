package com.belmenia.sdk

import android.app.Application
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationReceivedServiceTest {

    @Test
    fun handsTheMessageToTheLocatorsHandler() {
        val handler = NotificationHandler()
        SdkCore.getComponents().setNotificationHandler(handler)
        val service = Robolectric.buildService(NotificationReceivedService::class.java).create().get()

        service.onMessageReceived("sender", Bundle().apply { putString("campaign_id", "c1") })

        assertEquals("c1", handler.received.single().campaignId)
    }
}
