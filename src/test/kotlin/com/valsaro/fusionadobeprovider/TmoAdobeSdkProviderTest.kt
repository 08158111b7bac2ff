package com.valsaro.fusionadobeprovider

import android.app.Application
import com.adobe.marketing.mobile.MobileCore
import com.meldalio.tworld.analytics.adobe.AdobeConfiguration
import com.meldalio.tworld.analytics.di.AdobeModule
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TmoAdobeSdkProviderTest {

    @Test
    fun pageDataGoesOutUnderTheDataLayersNamesAndUnmappedActionsAreDropped() {
        MobileCore.events.clear()
        val app = RuntimeEnvironment.getApplication()
        val provider = AdobeModule().provideAdobeSdkProvider(app, AdobeConfiguration(app, mockk()))

        provider.trackPage("Home", "landing")
        provider.trackAction("tap", mapOf("button" to "ok"))

        val sent = MobileCore.events.filter { it.kind == "trackState" || it.kind == "trackAction" }
        assertEquals(listOf("Home"), sent.map { it.name })
        assertEquals("landing", sent[0].data!!["page.type"])
        assertTrue(sent[0].data!!.containsKey("software_info.client_name"))
    }
}
