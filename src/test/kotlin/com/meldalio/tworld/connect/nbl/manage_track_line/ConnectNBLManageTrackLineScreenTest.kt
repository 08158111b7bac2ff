package com.meldalio.tworld.connect.nbl.manage_track_line

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.feature.connectinterface.models.nbl.NBLLinesNew
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h800dp")
class ConnectNBLManageTrackLineScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private val events = mutableListOf<ConnectNBLManageTrackLineEvent>()

    private fun showAndSwitchAlexOn(manage: Boolean): List<SemanticsNode> {
        val viewModel = ConnectNBLManageTrackLineViewModel(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), SavedStateHandle(mapOf("IS_MANAGE_TRACK_LINE" to manage))
        )
        val state = viewModel.state.value.copy(
            availableLines = listOf(NBLLinesNew(true, "2065550101", "Robin", false, ""), NBLLinesNew(false, "2065550102", "Alex", false, ""))
        )
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides mockk<LanguageService>(relaxed = true)) {
                ConnectNBLManageTrackLineScreen(state) { events += it }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        fun all() = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
        all().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }[1]
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // The clickables that are no switch or field: the list's enable button, then the top bar's back arrow and update button.
        return all().filter { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Role) != Role.Switch && SemanticsProperties.EditableText !in it.config }
    }

    @Test
    fun switchingALineOnEnablesTrackingWhichPostsThatLine() {
        showAndSwitchAlexOn(manage = false).first().config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        val posted = events.filterIsInstance<ConnectNBLManageTrackLineEvent.PostNBLSetupEvent>().single()
        assertEquals(listOf("2065550101", "2065550102"), posted.updatedLineList.map { it.msisdn })
    }

    @Test
    fun inManageModeTheTopBarsUpdatePostsTheNewlyEnabledLine() {
        val buttons = showAndSwitchAlexOn(manage = true)
        assertEquals(2, buttons.size)
        buttons[1].config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        val posted = events.filterIsInstance<ConnectNBLManageTrackLineEvent.PostNBLSetupEvent>().single()
        assertEquals(true, posted.isOnboardingFlowStart)
    }
}
