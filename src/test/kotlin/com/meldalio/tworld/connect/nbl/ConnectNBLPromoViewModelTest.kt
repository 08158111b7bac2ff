package com.meldalio.tworld.connect.nbl

import android.app.Application
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectNBLPromoViewModelTest {

    @Test
    fun acceptingGoesToTrackLineSetupAndDecliningBackToConnect() {
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val languageService = mockk<LanguageService>(relaxed = true)
        every { languageService.getLocale() } returns Locale.US
        val viewModel = ConnectNBLPromoViewModel(navigationManager, mockk(relaxed = true), languageService, navigationManager)
        assertEquals(Locale.US, viewModel.state.value.appLocale)

        viewModel.onEvent(ConnectNBLPromoEvents.OnAcceptPhoneLinesChecked(true))
        assertTrue(viewModel.state.value.consentCheckboxChecked)
        viewModel.onEvent(ConnectNBLPromoEvents.OnAcceptLegalTermsTapped)
        verify { navigationManager.navigateToRoute("manage_track_line_screen?IS_MANAGE_TRACK_LINE=false") }
        viewModel.onEvent(ConnectNBLPromoEvents.OnDeclineLegalTermsTapped)
        verify { navigationManager.dispatchCommand(NavigationBase.connectTab) }
    }

    @Test
    fun theTrackedLinesFromTheArgumentsLeaveTheScreenNotLoading() {
        val viewModel = ConnectNBLPromoViewModel(mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true))
        viewModel.updateState { ConnectNBLPromoViewModelUnpackArgBundle(listOf("Ana"), mapOf("Ana" to false))(it) }
        assertEquals(listOf("Ana"), viewModel.state.value.childLineInfo)
        assertFalse(viewModel.state.value.isLoading)
    }
}
