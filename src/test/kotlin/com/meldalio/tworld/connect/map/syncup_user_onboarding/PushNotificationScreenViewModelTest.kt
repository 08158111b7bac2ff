package com.meldalio.tworld.connect.map.syncup_user_onboarding

import android.app.Application
import com.meldalio.tworld.connect.map.syncup_user_onboarding.PushNotificationScreenViewModel.Companion.trackWatchPairingEvent
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationScreenViewModelTest {

    @Test
    fun aClickEventCarriesItsClickToActionAndAScreenEventItsSubCategory() {
        val sent = mutableListOf<Pair<String?, Map<String, Any?>?>>()
        val analytics = mockk<IAnalyticsHelper>(relaxed = true)
        every { analytics.trackEvent(any(), any(), any(), any(), any(), any(), any()) } answers {
            sent += (secondArg<String?>() to arg<Map<String, Any?>?>(4))
        }
        val viewModel = PushNotificationScreenViewModel(analytics, mockk(relaxed = true), null, mockk(relaxed = true))

        viewModel.trackWatchPairingEvent("Skip Push Notification Screen", "Button Click", "SKIP", "1", null)
        viewModel.trackWatchPairingEvent("Kids Push Notification Screen", "Screen")

        assertEquals("Skip Push Notification Screen", sent[0].first)
        assertEquals("1", sent[0].second!!["click_to_action"])
        assertFalse(sent[0].second!!.containsKey("sub_category"))
        assertEquals("Watch Pairing", sent[1].second!!["sub_category"])
        assertEquals("Kids Push Notification Settings", sent[1].second!!["screen_name"])
    }
}
