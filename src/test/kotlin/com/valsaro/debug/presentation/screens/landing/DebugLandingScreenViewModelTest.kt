package com.valsaro.debug.presentation.screens.landing

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.meldalio.tworld.scamshield.awaitMain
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
}
