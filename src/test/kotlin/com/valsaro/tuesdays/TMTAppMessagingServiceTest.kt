package com.valsaro.tuesdays

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.impl.TestWorkManagerImpl
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TMTAppMessagingServiceTest {

    private val service = Robolectric.buildService(TMTAppMessagingService::class.java).create().get()

    @Test
    fun alertsAndTokensGoToThePushServiceAndAConfigMessageStartsTheDownloadChain() {
        val pushes = mutableListOf<PushMessage>()
        UAirship.shared().pushManager.addPushListener { message, _ -> pushes += message }
        val config = Configuration.Builder().build()
        WorkManagerImpl.setDelegate(
            TestWorkManagerImpl(RuntimeEnvironment.getApplication(), config, WorkManagerTaskExecutor(config.taskExecutor))
        )

        service.onMessageReceived(RemoteMessage.Builder("tmt").addData("com.urbanairship.push.ALERT", "Hi").build())
        service.onMessageReceived(RemoteMessage.Builder("tmt").addData("config", "1").build())
        service.onNewToken("token-2")

        assertEquals(1, pushes.size)
        assertEquals("token-2", UAirship.shared().pushManager.pushToken)
        val infos = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(
            com.valsaro.tmtnetworking.common.worker.TMTLottieWorker::class.java.name
        ).get()
        assertEquals(1, infos.size)
    }
}
