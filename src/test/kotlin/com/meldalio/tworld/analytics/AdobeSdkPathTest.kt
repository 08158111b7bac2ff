package com.meldalio.tworld.analytics

import com.adobe.marketing.mobile.MobileCore
import com.meldalio.tworld.analytics.adobe.AdobeAnalyticsHelper
import com.meldalio.tworld.application.TWorldApplication
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.notification.TWorldMessagingService
import com.meldalio.tworld.twcoreinterface.event.ICommonEventProvider
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TWorldApplication::class)
class AdobeSdkPathTest {

    @Test
    fun anAppEventReachesTheAdobeEdgeThroughTheComponentsProvider() {
        MobileCore.events.clear()
        val app = RuntimeEnvironment.getApplication() as TWorldApplication
        val service = Robolectric.setupService(TWorldMessagingService::class.java)
        val events = mockk<ICommonEventProvider>()
        every { events.toOrderedMap(any()) } answers { LinkedHashMap(firstArg<Map<*, *>>()) }
        val adobe = AdobeAnalyticsHelper(service.tmoAnalyticsProvider, app, events, mockk(relaxed = true) {
            every { getDeepLink() } returns null
        })
        val analytics = AnalyticsHelperImpl(
            StandardDispatchersImpl(), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), adobe, mockk { every { isLocked() } returns false }
        )
        val campaign = mapOf("campaign_name" to "Spring", "target_url" to "https://example.invalid/offer?icid%3DSPRING1")

        analytics.trackEvent("Event Attribute", "Homepage", null, "Campaign Impression", campaign, null, 7)

        val end = System.currentTimeMillis() + 5000
        while (MobileCore.events.none { it.kind == "sendEvent" } && System.currentTimeMillis() < end) Thread.sleep(20)
        val cdl = MobileCore.events.first { it.kind == "sendEvent" }.data!!["cdl"] as Map<*, *>
        assertEquals("Home", (cdl["page"] as Map<*, *>)["name"])
        assertEquals(listOf("None:Spring:SPRING1"), (cdl["eventDetails"] as Map<*, *>)["campaignList"])
    }
}
