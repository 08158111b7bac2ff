package com.meldalio.tworld.twcoreanalyticsinterface.common

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TWAnalyticManagerTest {

    private class Sent(
        val category: String?,
        val action: String?,
        val label: String?,
        val name: String,
        val props: Map<String, Any?>?,
        val filter: Int
    )

    private val sent = mutableListOf<Sent>()

    private val manager = TWAnalyticManager(object : IAnalyticsHelper {
        override suspend fun sendEvent(props: Map<String, Any?>) {}

        override fun trackEvent(
            category: String?,
            action: String?,
            label: String?,
            name: String,
            props: Map<String, Any?>?,
            extras: Map<String, Any?>?,
            analyticFilterType: Int
        ) {
            sent += Sent(category, action, label, name, props, analyticFilterType)
        }
    })

    @Test
    fun mqttEventsAreNormalisedAndLaterSourcesWin() {
        val info = MQTTAnalyticInfo(
            eventType = "Event Attribute",
            eventCategory = "Tuesdays",
            eventAction = "offer card tap",
            attribute = MQTTAttribute(type = "BANNER", action = "button click", subCategory = "Home")
        )

        manager.trackMqttEvent(info, mapOf("partner_name" to "Partner", "status" to "ACTIVE"), mapOf("sub_category" to "Offers"))

        val event = sent.single()
        assertEquals("Event Attribute", event.category)
        assertEquals("Tuesdays", event.action)
        assertEquals("Offers", event.label)
        assertEquals("Offer Card Tap", event.name)
        assertEquals(1, event.filter)
        assertEquals("banner", event.props?.get("type"))
        assertEquals("active", event.props?.get("status"))
        assertEquals("Button click", event.props?.get("action"))
        assertEquals("Partner", event.props?.get("rule_name"))
    }

    @Test
    fun myAccountButtonClicksCarryTheClickFlag() {
        val attribute = MQTTAttribute(action = "Button Click", subSection = "My Account")

        manager.logMqttEvent(MQTTAnalyticInfo("Open", attribute))
        manager.logMqttEvent(MQTTAnalyticInfo("Open", attribute.copy(subSection = "Home")))

        assertEquals("1", sent[0].props?.get("click_to_action"))
        assertNull(sent[1].props?.get("click_to_action"))
        assertEquals(7, sent[0].filter)
    }

    @Test
    fun screenViewsGoOutAsScreenviewEventsToTheirOwnTarget() {
        manager.trackScreenView("Messages", mapOf("channel" to "Inbox"))

        val event = sent.single()
        assertEquals("screenview", event.name)
        assertEquals(8, event.filter)
        assertEquals(mapOf("screen_name" to "Messages", "channel" to "Inbox"), event.props)
    }
}
