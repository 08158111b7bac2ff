package com.valsaro.prospectexperience.presentation.screens.eligibility

import android.app.Application
import android.content.Context
import android.location.LocationManager
import com.meldalio.tworld.application.awaitMain
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.exception.ErrorType
import com.valsaro.prospectexperience.prospectContent
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EligibilityViewModelTest {

    private fun viewModel(carrier: String?) = EligibilityViewModel(
        mockk(relaxed = true), prospectContent(),
        mockk { coEvery { getCarrierName() } returns flowOf(carrier) },
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk { every { shouldBypassEligibilityCheck() } returns flowOf(false) },
    )

    private fun check(vm: EligibilityViewModel, gpsOn: Boolean): BFFException? {
        val context = RuntimeEnvironment.getApplication()
        val locations = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        var error: BFFException? = null
        vm.onEvent(EligibilityEvent.OnCheckESimEligibility(context, {}, { error = it }))
        awaitMain { error != null }
        return error
    }

    @Test
    fun locationOffStopsTheCheckWithTheLocationError() {
        val vm = viewModel("Acme")
        awaitMain { vm.state.value.aem != null }
        assertEquals(ErrorType.ENABLE_LOCATION, check(vm, gpsOn = false)?.errorType)
        assertEquals(false, vm.state.value.onLoading)
    }

    @Test
    fun aPhoneWithNoCarrierIsRefusedAfterTheLocationCheck() {
        val vm = viewModel(null)
        awaitMain { vm.state.value.aem != null }
        assertEquals(ErrorType.NO_CARRIER, check(vm, gpsOn = true)?.errorType)
    }
}
