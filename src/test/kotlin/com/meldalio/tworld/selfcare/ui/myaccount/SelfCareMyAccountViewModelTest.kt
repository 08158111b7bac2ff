package com.meldalio.tworld.selfcare.ui.myaccount

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.twcore.locale.LanguageService
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelfCareMyAccountViewModelTest {

    @Test
    fun theDevicesTabOpensFromTheRouteAndATabSwitchSelectsThePlans() {
        LanguageService.translationCache = null
        val languageService = LanguageService(
            RuntimeEnvironment.getApplication(),
            mockk(relaxed = true) { every { getTranslationDiff(any()) } returns null },
            mockk(relaxed = true), mockk(relaxed = true)
        )
        val viewModel = SelfCareMyAccountViewModel(
            mockk(relaxed = true), SavedStateHandle(mapOf("selected_tab" to "devicelist")),
            mockk(relaxed = true), languageService
        )
        assertEquals("devicelist", viewModel.state.value.selectedTabRoute)
        assertEquals(listOf("planlist", "devicelist"), viewModel.state.value.tabsList.map { it.route })

        viewModel.onEvent(SelfCareMyAccountScreenEvents.OnTabSwitched("planlist"))

        assertEquals("planlist", viewModel.state.value.selectedTabRoute)
    }
}
