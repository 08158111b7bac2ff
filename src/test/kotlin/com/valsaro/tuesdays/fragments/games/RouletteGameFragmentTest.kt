package com.valsaro.tuesdays.fragments.games

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.Transformation
import com.valsaro.tuesdays.R
import com.valsaro.tuesdays.activities.MainActivity_
import com.valsaro.tuesdays.activities.ShadowGoogleAnalytics
import com.valsaro.tuesdays.activities.ShadowTracker
import com.valsaro.tuesdays.activities.resetTuesdaysSingletons
import com.valsaro.tuesdays.components.KyobiApp_
import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse
import com.valsaro.tuesdays.services.CmsEngine_
import com.valsaro.tuesdays.services.PrizeEngine_
import com.valsaro.tuesdays.services.tracking.TrackingSystem_
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.BackEndServer
import java.util.concurrent.TimeUnit

// also the test of GameBaseFragment: the game is built through its builder, which runs the base's afterInject and init
@RunWith(RobolectricTestRunner::class)
@Config(
    application = KyobiApp_::class,
    shadows = [ShadowGoogleAnalytics::class, ShadowTracker::class],
    instrumentedPackages = ["com.google.android.gms.analytics"]
)
class RouletteGameFragmentTest {

    init {
        resetTuesdaysSingletons()
    }

    private val server = BackEndServer().start(0).also { System.setProperty("tworld.backend.url", it.baseUrl()) }

    // the old app's MainActivity hosts the game; created and started only, so its start (splash, back end) does not run
    private val activity = Robolectric.buildActivity(MainActivity_::class.java).create().start().get()

    @After
    fun stopServer() {
        System.clearProperty("tworld.backend.url")
        server.close()
    }

    // the engines and trackers as the app's start sets them up (the trackers on a thread of their own)
    @Before
    fun startEngines() {
        PrizeEngine_.getInstance_(activity).initialize()
        CmsEngine_.getInstance_(activity).initialize()
        val context = activity.applicationContext
        Thread { TrackingSystem_.getInstance_(context).configure(context, "1.0") }.apply { start(); join() }
    }

    @Test
    fun aSwipeSpinsTheWheel() {
        val fragment = RouletteGameFragment_.builder().instantWinResultResponse(InstantWinResultResponse()).build()
        activity.supportFragmentManager.beginTransaction().add(R.id.content_frame, fragment).commitNow()
        val root = fragment.requireView()
        root.viewTreeObserver.dispatchOnGlobalLayout()

        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100f, 10f, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 500f, 10f, 0))
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)

        assertTrue(root.findViewById<View>(R.id.rouletteImage)!!.animation is AnimationSet)
    }

    @Test
    fun closingThePauseBeforeASwipeKeepsTheWheelToSpin() {
        val fragment = RouletteGameFragment_.builder().instantWinResultResponse(InstantWinResultResponse()).build()
        activity.supportFragmentManager.beginTransaction().add(R.id.content_frame, fragment).commitNow()
        val root = fragment.requireView()
        root.viewTreeObserver.dispatchOnGlobalLayout()

        // paused while only the hint plays, then the pause dialog is closed: the wheel stays for the swipe
        assertTrue(fragment.onBackPressed())
        fragment.onPauseDialogClosed()

        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.rouletteImage)!!.visibility)
    }

    @Test
    fun closingTheGameLeavesItsHintAndEngineAlone() {
        // closed before its first layout: no engine was made yet
        val unlaid = RouletteGameFragment_.builder().instantWinResultResponse(InstantWinResultResponse()).build()
        activity.supportFragmentManager.beginTransaction().add(R.id.content_frame, unlaid).commitNow()
        activity.supportFragmentManager.beginTransaction().remove(unlaid).commitNow()

        val fragment = RouletteGameFragment_.builder().instantWinResultResponse(InstantWinResultResponse()).build()
        activity.supportFragmentManager.beginTransaction().add(R.id.content_frame, fragment).commitNow()
        fragment.requireView().viewTreeObserver.dispatchOnGlobalLayout()
        val hint = fragment.requireView().findViewById<View>(R.id.rouletteImage)!!.animation
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        // the hint's end comes after the game has gone (it would loop on the wheel again)
        val now = AnimationUtils.currentAnimationTimeMillis()
        hint.getTransformation(now, Transformation())
        hint.getTransformation(now + 1000, Transformation())
        assertNull(fragment.view)
    }
}
