package com.valsaro.commerce.presentation.screens.shoplanding.bottomsheet.upgradelineselector

import android.app.Application
import android.os.Looper
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.AddressDetails
import com.valsaro.commerce.domain.model.ContactDetails
import com.valsaro.commerce.domain.model.EligibilityDetails
import com.valsaro.commerce.domain.model.EligibilityLineType
import com.valsaro.commerce.domain.model.LineSelector
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import com.valsaro.commerce2.shared.usecase.lineselector.GetUpgradeEligibleLinesUseCase
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import com.valsaro.core.navigation.BaseNavigationCommand
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpgradeBottomSheetViewModelTest {

    @After
    fun idle() = ShadowLooper.idleMainLooper()

    private fun line(phone: String, type: String, lineType: EligibilityLineType) =
        LineSelector(ContactDetails("Ann", "Lee", null, listOf(AddressDetails("WA"))), phone, null, type, null, EligibilityDetails(lineType, true))

    @Test
    fun keepsCapableLinesSelectsTheStoredNumberAndContinuesToTheProductPage() {
        val lines = mockk<GetUpgradeEligibleLinesUseCase> {
            every { observeUpgradeEligibleLines() } returns flowOf(
                DataResult.Success(listOf(line("111", "tablet", EligibilityLineType.STANDARD), line("222", "voice", EligibilityLineType.JUMP), line("333", "voice", EligibilityLineType.STANDARD)))
            )
        }
        val language = mockk<LanguageService> {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { if (firstArg<Int>() == 2132025429) "voice" else "text" }
        }
        val flags = mockk<GetFeatureFlagByNameUseCase> { every { this@mockk.invoke(any(), any()) } returns flowOf(null) }
        val repository = mockk<CommerceProductRepository>(relaxed = true)
        val navigation = mockk<NavigationManager>(relaxed = true)
        val viewModel = UpgradeBottomSheetViewModel(
            mockk(relaxed = true), lines, navigation, language, mockk(relaxed = true), repository,
            mockk(relaxed = true), mockk(relaxed = true), flags
        )
        viewModel.updatePhoneNumber("333")
        viewModel.onEvent(UpgradeBottomSheetEvent.GetLineDetail)
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.state.value.upgradeLine.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("222", "333"), viewModel.state.value.upgradeLine.map { it.phoneNumber })
        assertEquals(1, viewModel.state.value.upgradeLineSelectedIndex)

        viewModel.onEvent(UpgradeBottomSheetEvent.OnContinueWithPdpUpgradeClicked)
        shadowOf(Looper.getMainLooper()).idle()
        verify { navigation.dispatchCommand(match { it is BaseNavigationCommand && it.route == "pdp" }) }
        verify { repository.setPhoneNumber("333") }
        verify { repository.setEligibilityType("STANDARD") }
    }

    @Test
    fun addingALineInsteadWithNoEligibleLinesOpensTheWebShop() {
        val language = mockk<LanguageService> { every { getTranslationWithArgs(any(), *anyVararg()) } returns "text" }
        val flags = mockk<GetFeatureFlagByNameUseCase> { every { this@mockk.invoke(any(), any()) } returns flowOf(null) }
        val navigation = mockk<NavigationManager>(relaxed = true)
        val viewModel = UpgradeBottomSheetViewModel(
            mockk(relaxed = true), mockk(relaxed = true), navigation, language, mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), flags
        )

        viewModel.onEvent(UpgradeBottomSheetEvent.OnAddALineInsteadClicked)
        shadowOf(Looper.getMainLooper()).idle()

        verify { navigation.navigateToRoute(match { it.startsWith("web_view?") }) }
    }
}
