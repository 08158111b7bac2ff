package com.meldalio.tworld.connect.pairing.pairingSuccess

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PairingSuccessViewModelTest {

    @Test
    fun showsThePairedWatchAndConfirmGoesToTheSuccessScreen() {
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = PairingSuccessViewModel(
            mockk(relaxed = true), navigationManager,
            SavedStateHandle(mapOf("first_name" to "Robin", "thing_id" to "thing-1", "phone_number" to "12065550190", "firmware_version" to "1.4.2"))
        )
        assertEquals("Robin", viewModel.state.value.name)
        assertEquals("12065550190", viewModel.state.value.phoneNumber)
        assertEquals("", viewModel.state.value.pairingType)

        viewModel.onEvent(PairingSuccessEvent.OnConfirmClicked)
        verify { navigationManager.navigateToRoute("successfuly_paired_screen") }
    }
}
