package com.valsaro.tuesdays.components.games.gameEngine

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import com.valsaro.tuesdays.activities.Consumer
import com.valsaro.tuesdays.activities.ShadowGoogleAnalytics
import com.valsaro.tuesdays.activities.ShadowTracker
import com.valsaro.tuesdays.activities.resetTuesdaysSingletons
import com.valsaro.tuesdays.components.KyobiApp_
import com.valsaro.tuesdays.components.games.input.SwipeInputController
import com.valsaro.tuesdays.components.games.objects.RouletteGameController
import com.valsaro.tuesdays.services.tracking.TrackingSystem_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(
    application = KyobiApp_::class,
    shadows = [ShadowGoogleAnalytics::class, ShadowTracker::class],
    instrumentedPackages = ["com.google.android.gms.analytics"]
)
class GameEngineTest {

    init {
        resetTuesdaysSingletons()
        // the trackers are configured once, off the main thread, as the app does at its start
        val app = RuntimeEnvironment.getApplication()
        Thread { TrackingSystem_.getInstance_(app).configure(app, "1.0") }.apply { start(); join() }
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val gameView = GameView(activity)
    private val touchArea = FrameLayout(activity)
    private val engine = GameEngine(activity, gameView, 2)
    private val animations = mutableListOf<Int>()
    private val controller = RouletteGameController(engine, 1)

    init {
        engine.setInputController(SwipeInputController(touchArea))
        controller.addOnAnimationCall(Consumer { animations.add(engine.animation_number) })
        engine.addGameObject(controller, 1)
    }

    private fun swipe(fromX: Float, toX: Float, millis: Long) {
        val down = SystemClock.uptimeMillis()
        touchArea.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 10f, 0))
        touchArea.dispatchTouchEvent(MotionEvent.obtain(down, down + millis, MotionEvent.ACTION_UP, toX, 10f, 0))
    }

    @Test
    fun aSwipeSpinsTheWheelWithItsForce() {
        engine.startGame()
        assertEquals(listOf(1), animations)

        swipe(100f, 400f, 500)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)

        assertEquals(listOf(1, 3), animations)
        assertEquals(600f, engine.swipeForce, 0.01f)
    }

    @Test
    fun aPausedGameDoesNotReadTheSwipeUntilResumed() {
        engine.startGame()
        engine.pauseGame()
        swipe(400f, 100f, 300)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        assertEquals(listOf(1), animations)
        assertTrue(engine.isPaused)

        engine.resumeGame()
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)

        assertEquals(listOf(1, 3), animations)
        assertEquals(-1000f, engine.swipeForce, 0.01f)
        engine.stopGame()
        assertFalse(engine.isRunning)
    }
}
