package com.meldalio.tworld.connect.tracker.settings.location_refresh

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import io.mockk.every
import io.mockk.mockk
import com.meldalio.tworld.connect.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h800dp")
class TrackerLocationRefreshScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun theRefreshSettingsShowBothTrackingModes() {
        val viewModel = TrackerLocationRefreshViewModel(RuntimeEnvironment.getApplication(), mockk(relaxed = true), mockk(relaxed = true))
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                val state by viewModel.state.collectAsStateWithLifecycle()
                TrackerLocationRefreshScreen(viewModel, state, {}, bundleOf("THING_ID" to "tracker-7"))
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val texts = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertTrue(texts.contains("text-${R.string.tmo_connect_vb_tracker_refresh_frequency_settings_top_app_bar_screen_title}"))
        assertTrue(texts.contains("text-${R.string.tmo_connect_vb_tracker_refresh_frequency_settings_header}"))
        assertTrue(texts.contains("text-${R.string.tmo_connect_vb_tracker_refresh_frequency_settings_advance_settings_header}"))
    }
}
