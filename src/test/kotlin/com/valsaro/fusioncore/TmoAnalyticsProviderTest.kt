package com.valsaro.fusioncore

import android.app.Application
import android.content.Intent
import com.valsaro.fusioncontract.constants.TmoContractActionType
import com.valsaro.fusioncontract.protocols.ITmoAdobeProvider
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TmoAnalyticsProviderTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun withoutAnAdobeProviderNothingIsTrackedAndNothingThrows() {
        val provider = TmoAnalyticsProvider(context, null)

        assertFalse(provider.isAdobeReady())
        provider.trackAdobeData(null, mapOf("a" to "b"))
        provider.flushAdobeQueue()
        provider.trackIntentAction(Intent(), TmoContractActionType.LOCAL_OPEN)
    }

    @Test
    fun trackingGoesToTheAdobeProviderAndAFlushClearsItsContextData() {
        val adobe = mockk<ITmoAdobeProvider>(relaxed = true)
        val provider = TmoAnalyticsProvider(context, adobe)
        val intent = Intent("open")

        assertTrue(provider.isAdobeReady())
        provider.trackAdobeData(linkedMapOf("k" to "v"), mapOf("page" to "home"))
        provider.trackIntentAction(intent, TmoContractActionType.LOCAL_OPEN)
        provider.flushAdobeQueue()

        verify { adobe.sendTrackingData(linkedMapOf("k" to "v"), mapOf("page" to "home")) }
        verify(timeout = 2000) { adobe.trackActionIntent(intent, TmoContractActionType.LOCAL_OPEN) }
        verify(timeout = 2000) { adobe.setContextData(null) }
    }

    @Test
    fun aFailingProviderCallIsLoggedNotThrown() {
        val adobe = mockk<ITmoAdobeProvider>(relaxed = true)
        every { adobe.sendTrackingData(any(), any()) } throws IllegalStateException("not started")
        val provider = TmoAnalyticsProvider(context, adobe)

        provider.trackAdobeData(null, emptyMap<String, String>())
    }
}
