package com.meldalio.tworld.scamshield.ui.category_manager

import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.scamshield.ScamShieldBackEndTestSupport
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import io.mockk.mockk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h4000dp")
class ScamShieldCategoryManagerBasicScreenTest {

    private val backEnd = ScamShieldBackEndTestSupport(BackEndServer().start(0))
    @get:Rule
    val screen = ScreenActivityRule()

    @After
    fun tearDown() {
        backEnd.server.close()
    }

    @Test
    fun everyCategoryHasItsSwitch() {
        val viewModel = ScamShieldCategoryManagerBasicViewModel(
            RuntimeEnvironment.getApplication(), mockk(relaxed = true), mockk(relaxed = true), backEnd.repository
        )
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides mockk<LanguageService>(relaxed = true)) {
                ScamShieldCategoryManagerBasicScreen(viewModel.state.collectAsState().value, viewModel::onEvent)
            }
        }
        val switches = { nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .count { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } }
        awaitMain { switches() == 7 }

        assertEquals(7, switches())
    }
}
