package com.meldalio.tworld.reusables.appbars

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h800dp")
class TWNavigationBarTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun anEnabledTabFarToTheRightStaysInSightWhenSelected() {
        var selected by mutableStateOf("t8")
        val tabs = (1..8).map { TWAppBarTabDestination(route = "t$it", title = "Tab $it", enabled = it == 8) }
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) {
                TWNavigationBar(tabs = tabs, isTabSelected = { it == selected }, onTabClicked = { selected = it })
            }
        }
        val root = { activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode }
        val tab = { title: String -> nodes(root()).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == title } }
        fun tap(title: String) {
            generateSequence(tab(title)) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick)?.action != null }
                .config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // Tab 8 has been laid out while selected, so its width is known when it is picked again.
        tap("Tab 1")
        tap("Tab 8")

        // Nothing draws here, so the scrolled placement is applied by hand before it is read.
        activity.window.decorView.composeRoot()!!.measureAndLayoutForTest()
        val last = tab("Tab 8")
        assertTrue(last.positionInRoot.x + last.size.width <= root().size.width)
    }
}
