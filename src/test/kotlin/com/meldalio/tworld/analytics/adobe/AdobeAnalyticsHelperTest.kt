package com.meldalio.tworld.analytics.adobe

import android.app.Application
import com.meldalio.tworld.twcoreinterface.event.ICommonEventProvider
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.valsaro.fusioncontract.protocols.ITmoAdobeProvider
import com.valsaro.fusioncore.TmoAnalyticsProvider
import io.mockk.every
import io.mockk.mockk
import io.mockk.slot
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdobeAnalyticsHelperTest {

    private val adobe = mockk<ITmoAdobeProvider>(relaxed = true)

    private val helper by lazy {
        val context = RuntimeEnvironment.getApplication()
        val events = mockk<ICommonEventProvider>()
        every { events.toOrderedMap(any()) } answers { LinkedHashMap(firstArg<Map<*, *>>()) }
        val preference = mockk<ICorePreference>(relaxed = true)
        every { preference.getDeepLink() } returns null
        AdobeAnalyticsHelper(TmoAnalyticsProvider(context, adobe), context, events, preference)
    }

    private val campaign = mapOf(
        "campaign_name" to "Spring",
        "campaign_partner" to null,
        "target_url" to "https://example.invalid/offer?icid%3DSPRING1&x=1"
    )

    @Test
    fun trackingStartsSwitchedOffUntilTheUserAllowsIt() {
        helper.setTrackingEnabled(true)

        verify(ordering = io.mockk.Ordering.ORDERED) {
            adobe.setOptIn(false)
            adobe.setOptIn(true)
        }
    }

    @Test
    fun campaignImpressionsAreSentWithTheirIcidAndTheViewFlag() {
        val sent = slot<Map<*, *>>()
        every { adobe.sendTrackingData(any(), capture(sent)) } returns Unit

        helper.logEvent("Event Attribute", "Homepage", null, "Campaign Impression", campaign, null, 7)

        assertEquals(listOf("None:Spring:SPRING1"), sent.captured["cdl.eventDetails.campaignList"])
        assertEquals("1", sent.captured["cdl.eventDetails.events.campaignView"])
        assertEquals("Home", sent.captured["cdl.page.name"])
    }

    @Test
    fun eventsOutsideTheAdobeTargetsAreDropped() {
        helper.logEvent("Event Attribute", "Homepage", null, "Campaign Load", campaign, null, 1)
        helper.logEvent("Event Attribute", "Homepage", null, "Campaign Load", null, null, 7)

        verify(exactly = 0) { adobe.sendTrackingData(any(), any()) }
    }
}
