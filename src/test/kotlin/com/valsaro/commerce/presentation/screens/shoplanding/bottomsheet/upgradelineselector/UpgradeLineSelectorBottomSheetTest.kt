package com.valsaro.commerce.presentation.screens.shoplanding.bottomsheet.upgradelineselector

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.domain.model.ContactDetails
import com.valsaro.commerce.domain.model.EligibilityDetails
import com.valsaro.commerce.domain.model.EligibilityLineType
import com.valsaro.commerce.domain.model.LineSelector
import com.valsaro.feature.cobrowseinterface.LocalQuarara
import com.valsaro.feature.cobrowseinterface.Quarara
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class UpgradeLineSelectorBottomSheetTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private fun line(name: String, phone: String) =
        LineSelector(ContactDetails(name, "Lee", null, null), phone, null, "voice", null, EligibilityDetails(EligibilityLineType.STANDARD, true))

    @Test
    fun choosingALineAndContinuingSendsTheirEventsAndClosesTheSheet() {
        val language = mockk<LanguageService>(relaxed = true) { every { getTranslationWithArgs(any(), *anyVararg()) } answers { "label" } }
        val state = UpgradeLineSelectorState(
            isLoading = false, upgradeLine = listOf(line("Ann", "4255550100"), line("Bo", "4255550101")), upgradeLineSelectedIndex = 0,
            chooseALineToUpgradeLineHeader = "", chooseALineToUpgradeSubHeader = "Pick a line", chooseALineToUpgradeLineContinue = "Continue",
            chooseALineToUpgradeAddALineLabelInstead = "Add a line", chooseALineToUpgradeAccountProfileDescription = "See your account label",
            chooseALineToUpgradeBackLabel = "", chooseALineToUpgradeCloseLabel = "", chooseALineToUpgradeUnknownDevice = "Unknown",
            phoneNumber = "", chooseALineToUpgradeCapableLines = "voice", productManufacturer = "", productFamilyName = "",
            isNavigatePdp = false, error = null, hasPRVIFlag = false
        )
        val events = mutableListOf<UpgradeBottomSheetEvent>()
        var dismissed = false
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language, LocalQuarara provides Quarara(false, mockk(relaxed = true))) {
                UpgradeLineContent(state, { events += it }, { dismissed = true }, false, null)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        fun click(text: String) {
            val shown = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            val node = shown.first {
                it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == text ||
                    it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull() == text
            }
            generateSequence<SemanticsNode>(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
        }
        click("Bo")
        click("Continue")

        assertEquals(
            listOf(UpgradeBottomSheetEvent.OnUpgradeLineOptionSelected(1), UpgradeBottomSheetEvent.OnContinueWithPlpUpgradeClicked),
            events
        )
        assertEquals(true, dismissed)
    }
}
