package com.evdedex.messaging.background

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.evdedex.infra.Infra
import com.evdedex.infra.LocalBroadcastReceiver
import com.evdedex.infra.managers.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuaraRaManagerTest {

    @Before
    fun setUp() {
        Infra.instance.init(RuntimeEnvironment.getApplication())
        PreferenceManager.getInstance()
    }

    @Test
    fun storedMetadataIsReadPerDialogAndMalformedMetadataIsNone() {
        PreferenceManager.putString(
            "quarara_metadatad1", "brand-1",
            """{"sessionState":"CLOSED","dialogId":"d1","mode":"AUDIO_CALL","notificationKey":"ended_by_consumer"}"""
        )
        PreferenceManager.putString("quarara_metadatad2", "brand-1", "{not json")

        val metadata = QuaraRaManager.getMetadata("brand-1", "d1")

        assertEquals("CLOSED", metadata.sessionState)
        assertEquals("ended_by_consumer", metadata.automaticMessageKey)
        assertNull(QuaraRaManager.getMetadata("brand-1", "d2"))
        assertNull(QuaraRaManager.getMetadata("brand-1", "d3"))
    }

    @Test
    fun aReceivedSessionIsBroadcastToTheRegisteredReceiver() {
        val received = mutableListOf<Intent?>()
        val builder = LocalBroadcastReceiver.Builder()
        builder.intentFilter.addAction("BROADCAST_QUARARA_RECEIVED")
        val receiver = LocalBroadcastReceiver(builder) { _, intent -> received += intent }
        PreferenceManager.putString("quarara_metadatad1", "brand-1", """{"sessionState":"JOINED","dialogId":"d1"}""")

        QuaraRaManager.broadcastQuaraRaReceived("brand-1", "main", "agent-7", QuaraRaManager.getMetadata("brand-1", "d1"), true, false)
        shadowOf(Looper.getMainLooper()).idle()
        receiver.unregister()
        QuaraRaManager.broadcastQuaraRaReceived("brand-1", "main", "agent-7", QuaraRaManager.getMetadata("brand-1", "d1"), true, false)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, received.size)
        assertEquals("d1", received[0]!!.getStringExtra("dialogId"))
        assertEquals("JOINED", received[0]!!.getStringExtra("sessionState"))
        assertEquals("agent-7", received[0]!!.getStringExtra("agentId"))
    }
}
