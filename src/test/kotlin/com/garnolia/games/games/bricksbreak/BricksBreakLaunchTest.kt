package com.garnolia.games.games.bricksbreak

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.constraintlayout.compose.ConstraintLayout
import com.garnolia.games.games.viewmodels.GameViewModel
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import io.mockk.mockk
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BricksBreakLaunchTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun playNowOnTheLaunchScreenStartsTheGame() {
        val viewModel = GameViewModel(
            mockk(), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true)
        )
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) {
                ConstraintLayout {
                    val (intro, playNow, disclaimer, gradient, volume) = createRefs()
                    playAnimationOnGameLaunch(intro, playNow, disclaimer, gradient, volume, viewModel, activity)
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.isSpinning.value)

        val playNow = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { node ->
                node.config.getOrNull(SemanticsActions.OnClick) != null &&
                    nodes(node).any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Play now" }
            }
        playNow.config[SemanticsActions.OnClick].action?.invoke()
        assertFalse(viewModel.isEnabled.value)
        assertTrue(viewModel.isSpinning.value)
    }
}
