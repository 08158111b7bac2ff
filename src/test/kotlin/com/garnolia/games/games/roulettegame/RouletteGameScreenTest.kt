package com.garnolia.games.games.roulettegame

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import com.garnolia.games.games.viewmodels.GameViewModel
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.valsaro.core.model.common.enums.GameEnums
import com.valsaro.feature.cobrowseinterface.LocalQuarara
import com.valsaro.feature.cobrowseinterface.Quarara
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouletteGameScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun aFastFlingSpinsTheWheelAtTheFlingsSpeedAndALossEndsOnTheLoseScreen() {
        val analytics = mockk<TWAnalyticManager>(relaxed = true)
        val viewModel = GameViewModel(
            mockk(), mockk(relaxed = true), mockk(relaxed = true), analytics, mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true)
        )
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalQuarara provides Quarara(false, mockk(relaxed = true))) {
                RouletteGameScreen(viewModel, viewModel.gameDataIntent.value)
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val view = activity.window.decorView.composeRoot()!!.view
        val width = view.width.toFloat()
        // A swipe to the right across 60 % of the screen in 20 ms, down the screen until one starts on the wheel
        var y = 0f
        while (y < view.height && viewModel.rouletteInfo.value.wheelForceType != GameEnums.FAST) {
            val start = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, width * 0.2f, y, 0))
            for (step in 1..4) {
                view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 5, MotionEvent.ACTION_MOVE, width * (0.2f + step * 0.15f), y, 0))
            }
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_UP, width * 0.8f, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
            y += 20f
        }
        assertEquals(GameEnums.FAST, viewModel.rouletteInfo.value.wheelForceType)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(viewModel.rouletteInfo.value.wheelSpinTime + 2000L))
        verify { analytics.trackScreenView("game_lose", any()) }
    }
}
