package com.meldalio.tworld.connect.pairing.commonForManualAndBT

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import io.mockk.mockk
import io.mockk.verify
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TurnOnYourWatchViewModelTest {

    @Test
    fun eventsNameTheWatchBeingPairedAndLetTheCallerOverrideTheLabel() {
        val analytics = mockk<IAnalyticsHelper>(relaxed = true)
        val viewModel = TurnOnYourWatchViewModel(SavedStateHandle(mapOf("thing_id" to "thing-1")), mockk(relaxed = true), analytics, mockk(relaxed = true))
        viewModel.trackEvent("Kids Watch Turned On", "Button Click", "Next", hashMapOf("label" to "Continue"))
        verify {
            analytics.trackEvent("Watch Pairing", "Kids Watch Turned On", null, "Event Attribute", match {
                it["service_id"] == "thing-1" && it["label"] == "Continue" && it["screen_name"] == "Turn On Your Watch"
            }, null, any())
        }
    }
}
