package com.valsaro.tuesdays.fragments.games

import android.view.View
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.BackEndServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(
    application = KyobiApp_::class,
    shadows = [ShadowGoogleAnalytics::class, ShadowTracker::class],
    instrumentedPackages = ["com.google.android.gms.analytics"]
)
class BalloonGameFragmentTest {

    init {
        resetTuesdaysSingletons()
    }

    private val server = BackEndServer().start(0).also { System.setProperty("tworld.backend.url", it.baseUrl()) }

    // the old app's MainActivity hosts the game; created and started only, as in RouletteGameFragmentTest
    private val activity = Robolectric.buildActivity(MainActivity_::class.java).create().start().get()

    @After
    fun stopServer() {
        System.clearProperty("tworld.backend.url")
        server.close()
    }

    @Before
    fun startEngines() {
        PrizeEngine_.getInstance_(activity).initialize()
        CmsEngine_.getInstance_(activity).initialize()
        val context = activity.applicationContext
        Thread { TrackingSystem_.getInstance_(context).configure(context, "1.0") }.apply { start(); join() }
    }

    @Test
    fun aDartCountsOnlyTheBalloonItHits() {
        val fragment = BalloonGameFragment_.builder().instantWinResultResponse(InstantWinResultResponse()).build()
        activity.supportFragmentManager.beginTransaction().add(R.id.content_frame, fragment).commitNow()
        val root = fragment.requireView()
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        root.viewTreeObserver.dispatchOnGlobalLayout()
        val engine = fragment.gameEngine

        // balloons 1 (left column) and 2 (right column) start rising; no frame has moved them yet
        engine.animation_number = 0
        fragment.onAnimationCall()
        // a dart just inside balloon 1's hit box (1080x1920: x from 67, y from -60), left of balloon 2's; the pop
        // (balloon 1's frames) starts 400 ms later
        engine.inputController.xPos = 70f
        engine.inputController.yPos = -50f
        engine.animation_number = 4
        fragment.onAnimationCall()
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)

        assertEquals(1, fragment.hitToWin)
    }

    @Test
    fun closingTheGameBeforeItsFirstLayoutLeavesTheEngineAlone() {
        // no engine is made until the first layout
        val fragment = BalloonGameFragment_.builder().instantWinResultResponse(InstantWinResultResponse()).build()
        activity.supportFragmentManager.beginTransaction().add(R.id.content_frame, fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertNull(fragment.view)
    }
}
