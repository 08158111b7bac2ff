package com.meldalio.tworld.analytics

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.meldalio.oneapp.commons.mqtt.DtdlMqtt
import com.meldalio.oneapp.commons.mqtt.data.entity.ConnectOptions
import com.meldalio.oneapp.commons.mqtt.data.entity.PublishMessage
import com.meldalio.oneapp.commons.mqtt.queue.MqttFIFOQueue
import com.google.gson.Gson
import com.meldalio.tworld.analytics.mqtt.MqttAnalyticsHelper
import com.meldalio.tworld.cmsinterface.data.MqttSettings
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.twcoreinterface.event.AllEventData
import com.meldalio.tworld.twcoreinterface.preferences.ILoginPreference
import io.mockk.every
import io.mockk.mockk
import io.reactivex.Observable
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsHelperImplTest {

    private val settings = MqttSettings(true, null, null, "tcp://broker.invalid/x", 1883, "events", 1, "debug")
    private val locked = mockk<ILoginPreference>()

    private fun helper(): AnalyticsHelperImpl {
        val context = RuntimeEnvironment.getApplication()
        val mqtt = DtdlMqtt.create(
            settings.brokerUrl(), false, File(context.filesDir, "mqtt_queue"), ConnectOptions("test"),
            appVisibilitySubject = Observable.never<Boolean>()
        )
        val event = AllEventData(null, null, null, null, 1L, null, null, null, null, null, null, null, null, null, null)
        val mqttHelper = MqttAnalyticsHelper({ mqtt }, { settings }, mockk { every { getAllEventData() } returns event })
        return AnalyticsHelperImpl(
            StandardDispatchersImpl(), mqttHelper, mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), locked
        )
    }

    private fun queuedAfter(track: () -> Unit): Int {
        track()
        val queue = MqttFIFOQueue.instance!!
        val end = System.currentTimeMillis() + 5000
        while (queue.size() == 0 && System.currentTimeMillis() < end) Thread.sleep(20)
        Thread.sleep(200)
        return queue.size()
    }

    @Test
    fun anEventIsQueuedForTheBrokerWhenEnabledAndDroppedWhileLocked() {
        val analytics = helper()
        every { locked.isLocked() } returns true
        assertEquals(0, queuedAfter { analytics.trackEvent("Locked", null, null, "tap", mapOf("a" to 1), null, 1) })

        every { locked.isLocked() } returns false
        assertEquals(1, queuedAfter { analytics.trackEvent("Click", "Home", null, "tap", mapOf("product" to "x", "b" to "y"), null, 1) })
        val message = Gson().fromJson(MqttFIFOQueue.instance!!.peek(), PublishMessage::class.java)
        assertEquals("events", message.topic)
        assertTrue(message.message, message.message.contains("\"event_action\":\"tap\"") && message.message.contains("\"attribute_items\":\"x\""))
    }

    @Test
    fun aBrokerUrlWithoutAPathKeepsItsHost() {
        assertEquals("tcp://broker.invalid:1883", settings.copy(serverUrl = "tcp://broker.invalid").brokerUrl())
    }
}
