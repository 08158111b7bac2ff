package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BusinessAddressProfileViewModelTest {

    @Test
    fun startsWithEmptyFormAndKeepsEnteredAddress() {
        val viewModel = BusinessAddressProfileViewModel(mockk<IAnalyticsHelper>(relaxed = true), mockk<NavigationManager>(relaxed = true))

        val initial = viewModel.state.value
        assertEquals("", initial.address)
        assertEquals("", initial.zipCode)
        assertNull(initial.aemContent)
        assertFalse(initial.btnEnabled)

        viewModel.updateState { it.copy(address = "12 Main St", zipCode = "98006", btnEnabled = true) }
        assertEquals("12 Main St", viewModel.currentState.address)
        assertEquals("98006", viewModel.currentState.zipCode)
        assertEquals(true, viewModel.currentState.btnEnabled)
    }
}
