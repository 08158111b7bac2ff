package com.valsaro.core.designsystem.view.rating

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TMOStarRatingTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun ComponentActivity.shown() = nodes(window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)

    private fun ComponentActivity.starClicks() = shown().mapNotNull { it.config.getOrNull(SemanticsActions.OnClick) }

    @Test
    fun controlReportsTheTappedStarOnlyWhileEnabled() {
        val picked = mutableListOf<Int>()
        val activity = screen.start()
        activity.setContent { TMOThemeMagenta(darkTheme = false) { TMOStarRatingControl(value = 2, onValueChange = { picked += it }) } }
        idle()
        val clicks = activity.starClicks()
        assertEquals(5, clicks.size)
        clicks[3].action!!.invoke()
        assertEquals(listOf(4), picked)

        activity.setContent { TMOThemeMagenta(darkTheme = false) { TMOStarRatingControl(value = 2, onValueChange = { picked += it }, enabled = false) } }
        idle()
        val disabled = activity.shown().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        assertEquals(5, disabled.count { it.config.contains(SemanticsProperties.Disabled) })
    }

    @Test
    fun dragOntoTheEarlierStarReportsItAfterATapMovedTheRating() {
        val picked = mutableListOf<Int>()
        val value = mutableIntStateOf(3)
        val activity = screen.start()
        activity.setContent {
            TMOThemeMagenta(darkTheme = false) { TMOStarRatingControl(value = value.intValue, onValueChange = { picked += it; value.intValue = it }) }
        }
        idle()
        activity.starClicks()[4].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val star = activity.shown().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }[2].boundsInWindow
        val view = activity.window.decorView
        val start = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0.1f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_MOVE to 0.9f).forEach { (action, at) ->
            view.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, star.left + star.width * at, star.center.y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        assertEquals(listOf(5, 3), picked)
    }

    @Test
    fun ratingRoundsToTheNearestHalfStar() {
        val activity = screen.start()
        activity.setContent { TMOThemeMagenta(darkTheme = false) { TMOStarRating(value = 3.7f) } }
        idle()
        val descriptions = activity.shown().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertTrue(descriptions.toString(), descriptions.any { it.contains("3.5 5") })
    }
}
