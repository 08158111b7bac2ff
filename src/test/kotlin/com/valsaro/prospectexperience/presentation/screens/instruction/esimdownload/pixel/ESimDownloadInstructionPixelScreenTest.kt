package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.pixel

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.ESimPixelDownloadNetworkAEMContent
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadInstructionState
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadViewModel.PixelStepOnePagerItemState
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimSetupDownloadEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Pixel download steps: the content and carrier show, download asks for the eSIM, the help link opens the sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class ESimDownloadInstructionPixelScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private fun SemanticsNode.says(text: String) =
        nodes(this).any { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    @Test
    fun theStepsShowAndTheButtonsAskForTheESimAndForHelp() {
        val content = ESimPixelDownloadNetworkAEMContent(
            title = "Get your eSIM", description = "Three steps", option1Description = "",
            ctaButtonText = "Download my eSIM", linkHelp = "Something went wrong?"
        )
        val state = ESimDownloadInstructionState(
            cmsContentPixel = content,
            downloadPixelPagerData = listOf(PixelStepOnePagerItemState(0, "Download a SIM", "Tap download"))
        )
        val events = mutableListOf<ESimSetupDownloadEvent>()
        var sheetOpened = 0
        val activity = screen.start()
        activity.setContent {
            ESimAvailabilityInstructionPixelScreen(state, "Carrier Blue", { events += it }, { sheetOpened++ }, {})
        }
        shadowOf(Looper.getMainLooper()).idle()

        val shown = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
        listOf("Get your eSIM", "Carrier Blue", "Download a SIM").forEach { text -> assertTrue(text, shown.any { it.says(text) }) }
        fun click(text: String) = shown.first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.says(text) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        click("Download my eSIM")
        click("Something went wrong?")

        assertTrue(events[0] is ESimSetupDownloadEvent.DownloadMySIM)
        assertTrue(events[1] is ESimSetupDownloadEvent.OnWrongLinkClick)
        assertEquals(1, sheetOpened)
    }
}
