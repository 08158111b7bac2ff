package com.valsaro.debug.presentation.screens.landing

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.meldalio.tworld.application.awaitMain
import com.valsaro.debug.data.local.DebugLocalStorage
import com.valsaro.debug.data.repository.DebugLocalRepositoryImpl
import com.valsaro.debug.domain.usecase.GetLocalStorageUseCase
import com.valsaro.debug.shared.usecasae.GetDebugUseCase
import io.mockk.mockk
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DebugLandingScreenViewModelTest {

    @Test
    fun theLandingScreenShowsTheStoredCarrierAndEligibilityBypass() {
        val file = File.createTempFile("debug", ".preferences_pb").apply { delete() }
        val repository = DebugLocalRepositoryImpl(DebugLocalStorage(Json, PreferenceDataStoreFactory.create { file }))
        runBlocking {
            repository.saveInt(2, "network_pass_debug_selected_carrier")
            repository.saveBoolean("network_pass_debug_bypass_eligibility_check", true)
        }
        val vm = DebugLandingScreenViewModel(
            mockk(relaxed = true), GetLocalStorageUseCase(repository), GetDebugUseCase(repository), mockk(relaxed = true)
        )
        awaitMain { vm.state.value.bypassEligibilityCheck != null }
        assertEquals(2, vm.state.value.dropdownMenuState.selectedIndex)
        assertEquals(true, vm.state.value.bypassEligibilityCheck)
    }

    @Test
    fun savingStoresTheChosenBypassesAndNumber() {
        val file = File.createTempFile("debug", ".preferences_pb").apply { delete() }
        val repository = DebugLocalRepositoryImpl(DebugLocalStorage(Json, PreferenceDataStoreFactory.create { file }))
        runBlocking { repository.saveBoolean("network_pass_debug_bypass_eligibility_check", false) }
        val vm = DebugLandingScreenViewModel(
            mockk(relaxed = true), GetLocalStorageUseCase(repository), GetDebugUseCase(repository), mockk(relaxed = true)
        )
        // Both start-up reads are in before the screen's changes.
        awaitMain { vm.state.value.bypassEligibilityCheck != null && vm.state.value.isNewTrialCustomer != null }
        vm.onEvent(DebugLandingEvent.ToggleTrialMsisdnCheck(true))
        vm.onEvent(DebugLandingEvent.OnMsisdnChanged("2015550123"))
        vm.onEvent(DebugLandingEvent.OnCarrierSelected(3))
        vm.onEvent(DebugLandingEvent.OnSaveDebugSettings(RuntimeEnvironment.getApplication()))
        awaitMain { runBlocking { repository.getString("network_pass_debug_msisdn") } != null && !vm.state.value.savingSettings }

        runBlocking {
            assertEquals(true, repository.getBoolean("network_pass_debug_msisdn_check"))
            assertEquals("2015550123", repository.getString("network_pass_debug_msisdn"))
            assertEquals(3, repository.getInt("network_pass_debug_selected_carrier"))
        }
    }
}
