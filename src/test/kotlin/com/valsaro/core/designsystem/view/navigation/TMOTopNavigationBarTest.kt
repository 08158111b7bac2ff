package com.valsaro.core.designsystem.view.navigation

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TMOTopNavigationBarTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private fun ComponentActivity.clicks() = shadowOf(Looper.getMainLooper()).idle().let {
        nodes(window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .mapNotNull { it.config.getOrNull(SemanticsActions.OnClick) }
    }

    @Test
    fun backArrowShowsOnlyWithAHandlerAndCarriesItsLabel() {
        var backs = 0
        val activity = screen.start()
        activity.setContent { TMOThemeMagenta(darkTheme = false) { TMOTopNavigationBar(title = "Bills") } }
        assertEquals(0, activity.clicks().size)

        activity.setContent {
            TMOThemeMagenta(darkTheme = false) {
                TMOTopNavigationBar(title = "Bills", navigationIconClick = { backs++ }, navigationIconDescription = "Go back")
            }
        }
        val back = activity.clicks().single()
        assertEquals("Go back", back.label)
        back.action!!.invoke()
        assertEquals(1, backs)
    }

    @Test
    fun largeBarShowsItsTitle() {
        val activity = screen.start()
        activity.setContent { TMOThemeMagenta(darkTheme = false) { TMOLargeTopNavigationBar(title = "Bills") } }
        shadowOf(Looper.getMainLooper()).idle()
        val texts = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        assertTrue(texts.toString(), "Bills" in texts)
    }
}
