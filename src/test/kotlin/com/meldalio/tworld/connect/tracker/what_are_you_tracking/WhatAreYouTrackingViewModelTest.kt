package com.meldalio.tworld.connect.tracker.what_are_you_tracking

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WhatAreYouTrackingViewModelTest {

    private val labels = mapOf(
        R.string.connect_adding_car to "Car",
        R.string.connect_adding_wallet to "Wallet",
        R.string.connect_adding_pet to "Pet"
    )

    private fun viewModel(details: String?): WhatAreYouTrackingViewModel {
        val languageService = mockk<LanguageService>(relaxed = true)
        every { languageService.getTranslationWithArgs(any(), *anyVararg()) } answers {
            labels[firstArg<Int>()] ?: "Other"
        }
        return WhatAreYouTrackingViewModel(
            RuntimeEnvironment.getApplication(),
            SavedStateHandle(if (details == null) emptyMap() else mapOf("TRACKER_DETAILS" to details)),
            languageService,
            mockk<IAnalyticsHelper>(relaxed = true),
            mockk<NavigationManager>(relaxed = true)
        )
    }

    @Test
    fun selectsTheCategoryThatMatchesTheTrackersType() {
        val viewModel = viewModel("""{"id":"thing-tracker","name":"Backpack","type":"wallet"}""")
        assertEquals(9, viewModel.categories.size)
        assertEquals("Wallet", viewModel.state.value.selectedCategory)
        assertEquals("Backpack", viewModel.state.value.trackerDeviceDetails?.name)

        val withoutDetails = viewModel(null)
        assertNull(withoutDetails.state.value.trackerDeviceDetails)
        assertNull(withoutDetails.state.value.selectedCategory)
    }
}
