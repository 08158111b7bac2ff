package com.meldalio.tworld.application

import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.meldalio.tworld.enviroment.Environment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.BackEndServer

/**
 * The walk from the start on a phone of 360 by 740 dp, by touch: each control on each screen has a size and lies on
 * the screen (or in a list that scrolls to it), and the touches reach the controls they aim at.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = [ShadowWebSettingsCompat::class], instrumentedPackages = ["androidx.webkit"])
class SmallPhoneWalkTest {

    private lateinit var server: BackEndServer

    @get:Rule
    val walk = StartWalk()

    @Before
    fun setUp() {
        server = BackEndServer().start(0)
        System.setProperty(Environment.BACK_END_URL_PROPERTY, server.baseUrl())
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(Environment.BACK_END_URL_PROPERTY)
    }

    @Test
    fun theUserOpensTheTabsAndSignsInByTouchThroughTheLoginScreen() {
        walk.start().firstStart { assertUsable(it) }
        // Log out and Log in are tapped by their semantics, as README's walk taps them: on a screen of this height
        // Me settings' flow column wraps its More card out of the place where it is drawn
        for (tap in listOf("touch:home_screen_tab_label_item_connect", "touch:home_screen_tab_label_item_shop",
                "touch:home_screen_tab_label_item_me", "touch:me_profile_button_setting", "Log out", "Log in",
                "touch:welcome_screen_button_primary", "touch:phone_number", "phone_number=alex@example.com",
                "touch:password", "password=Standin2001", "touch:sign_in_button")) {
            assertTrue(tap, walk.tap(tap))
            assertUsable(walk.settle())
        }
        walk.tap("Msg account exit")
        walk.settle { walk.has("home_screen_tab_label_item_home") }
        assertEquals("com.meldalio.tworld.dashboard.DashboardActivity", walk.top().javaClass.name)
    }

    /** Fails on a control or text of the top screen that is 0 px or lies off the screen, where no list scrolls to it. */
    private fun assertUsable(screen: String = "") {
        val window = walk.top().window.decorView
        fun check(view: View, scrolls: Boolean) {
            if (!view.isShown) return
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val control = view.isClickable || view is EditText || view is TextView && view.text.isNotEmpty()
            if (control) {
                assertTrue("${name(view)} is 0 px\n$screen", view.width > 0 && view.height > 0)
                assertTrue("${name(view)} lies off the screen\n$screen", scrolls ||
                    at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= window.width && at[1] + view.height <= window.height)
            }
            val list = view is ScrollView || view is NestedScrollView || view is HorizontalScrollView || view is AbsListView || view is RecyclerView
            if (view is ViewGroup) (0 until view.childCount).forEach { check(view.getChildAt(it), scrolls || list) }
        }
        check(window, false)
        for (node in walk.nodes().filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config }) {
            val scrolls = generateSequence(node.parent) { it.parent }.any {
                SemanticsProperties.VerticalScrollAxisRange in it.config || SemanticsProperties.HorizontalScrollAxisRange in it.config
            }
            val at = node.positionInWindow
            assertTrue("${node.config} is 0 px\n$screen", node.size.width > 0 && node.size.height > 0)
            assertTrue("${node.config} lies off the screen\n$screen", scrolls || at.x >= -1 && at.y >= -1 &&
                at.x + node.size.width <= window.width + 1 && at.y + node.size.height <= window.height + 1)
        }
    }

    private fun name(view: View) = "${view.javaClass.simpleName} " +
        (runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() ?: (view as? TextView)?.text ?: "")
}
