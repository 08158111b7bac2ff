package com.valsaro.tmte

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.impl.TestWorkManagerImpl
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TMTAppMessagingServiceTest {

    private val service = Robolectric.buildService(TMTAppMessagingService::class.java).create().get()

    @Test
    fun forwardsAlertsAndTokensToThePushService() {
        val pushes = mutableListOf<PushMessage>()
        UAirship.shared().pushManager.addPushListener { message, _ -> pushes += message }

        service.onMessageReceived(RemoteMessage.Builder("tmte").addData(TMTAppMessagingService.alertAction, "Hi").build())
        service.onMessageReceived(RemoteMessage.Builder("tmte").addData("other", "x").build())
        service.onNewToken("token-1")

        assertEquals(1, pushes.size)
        assertEquals("token-1", UAirship.shared().pushManager.pushToken)
    }

    @Test
    fun aClipboardMessageStopsTheClipboardListenerInTheBackground() {
        val context = RuntimeEnvironment.getApplication()
        val config = Configuration.Builder().build()
        WorkManagerImpl.setDelegate(TestWorkManagerImpl(context, config, WorkManagerTaskExecutor(config.taskExecutor)))

        service.onMessageReceived(RemoteMessage.Builder("tmte").addData("clipboard", "1").build())

        val prefs = context.getSharedPreferences("tmte_app_config", Context.MODE_PRIVATE)
        val deadline = System.currentTimeMillis() + 10_000
        while (!prefs.contains("killClipboardListener") && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(prefs.getBoolean("killClipboardListener", false))
    }
}
