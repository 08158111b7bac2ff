package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.repository.TrackerRepository
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.ConnectTrackerVBInteractor
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.location.LocationHelper
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h800dp")
class TrackerAddVirtualBoundaryRadiusScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun texts(root: View) =
        nodes(root.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .map { it to it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text }.orEmpty() }

    private fun click(root: View, text: String) {
        val node = texts(root).first { it.second == text }.first
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun cancellingANewPlaceAsksFirstAndKeepEditingClosesTheQuestion() {
        val dispatchers = StandardDispatchersImpl()
        val viewModel = TrackerAddVirtualBoundaryRadiusViewModel(
            RuntimeEnvironment.getApplication(), mockk(relaxed = true), { mockk<LocationHelper>(relaxed = true) }, mockk(relaxed = true),
            dispatchers, ConnectTrackerVBInteractor(mockk<TrackerRepository>(), dispatchers), mockk(relaxed = true),
            SavedStateHandle(mapOf("ENTER_FROM" to "TRACKER_ADD_VB", "device_id" to "dev-1")), dispatchers
        )
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                val state by viewModel.state.collectAsStateWithLifecycle()
                trackerAddVirtualBoundaryRadiusScreen(viewModel, state, null)
            }
        }
        idle()
        assertTrue(texts(activity.window.decorView).any { it.second == "text-${R.string.next}" })

        click(activity.window.decorView, "text-2132021315")
        assertTrue(viewModel.state.value.showCancelAlertDialog)
        // The dialog's window opens from an effect, on a later pass of the main looper.
        awaitMain(step = { idle() }) { ShadowDialog.getLatestDialog() != null }
        click(ShadowDialog.getLatestDialog().window!!.decorView, "text-2132021295")
        assertFalse(viewModel.state.value.showCancelAlertDialog)
    }
}
