package com.valsaro.prospectexperience.presentation.screens.error

import android.app.Application
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.exception.ErrorType
import com.valsaro.prospectexperience.prospectContent
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorViewModelTest {

    @Test
    fun noCarrierErrorShowsItsContentAndGoBackLeavesTheScreen() {
        val navigation = mockk<NavigationManager>(relaxed = true)
        val content = prospectContent()
        val vm = ErrorViewModel(mockk(relaxed = true), navigation, mockk(relaxed = true), content, mockk(relaxed = true))

        runBlocking { vm.setErrorType(BFFException(ErrorType.NO_CARRIER)) }

        val modal = content.repository.getNoCarrierModal()
        val shown = vm.state.value.fullScreenErrorState.dabError
        assertEquals(modal.noCarrierErrorTitle, shown.userMessage)
        assertEquals("${modal.noCarrierErrorSubtitle}\n\n${modal.noCarrierErrorDescription}", shown.message)
        assertEquals(PrimaryButtonAction.GO_BACK, shown.errorCTA?.single()?.action)
        assertEquals("NO_CARRIER", vm.errorKey)

        vm.onEvent(ErrorScreenEvent.OnPrimaryButtonAction(shown.errorCTA?.single()?.action))
        verify { navigation.navigateBack() }
    }

    @Test
    fun theLockedPhoneErrorShowsItsUnlockLinksAndTheNetworkComparison() {
        val navigation = mockk<NavigationManager>(relaxed = true)
        val content = prospectContent()
        val vm = ErrorViewModel(mockk(relaxed = true), navigation, mockk(relaxed = true), content, mockk(relaxed = true))

        runBlocking { vm.setErrorType(BFFException(ErrorType.LOCKED_AT_AND_T)) }

        val modal = content.repository.getLockedAtAndTBottomModal()
        val shown = vm.state.value.fullScreenErrorState.dabError
        assertEquals(modal.lockedAtAndTErrorPrimaryLinkText, shown.primaryLink)
        assertEquals(modal.lockedAtAndTErrorSecondaryLinkText, shown.secondaryLink)
        assertEquals(listOf(PrimaryButtonAction.COMPARE_YOUR_NETWORK, PrimaryButtonAction.GO_BACK), shown.errorCTA?.map { it.action })

        vm.onEvent(ErrorScreenEvent.OnPrimaryButtonAction(PrimaryButtonAction.COMPARE_YOUR_NETWORK))
        verify { navigation.navigate("prospect_scorecard") }
    }
}
