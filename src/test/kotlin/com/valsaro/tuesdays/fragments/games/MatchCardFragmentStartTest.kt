package com.valsaro.tuesdays.fragments.games

import android.view.KeyEvent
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.BackEndServer

// the test of MatchCardBaseFragment, through the match card game's start that the reveal animation opens
@RunWith(RobolectricTestRunner::class)
@Config(
    application = KyobiApp_::class,
    shadows = [ShadowGoogleAnalytics::class, ShadowTracker::class],
    instrumentedPackages = ["com.google.android.gms.analytics"]
)
class MatchCardFragmentStartTest {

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

    @Test
    fun theBackKeyPausesTheRunningGame() {
        PrizeEngine_.getInstance_(activity).initialize()
        CmsEngine_.getInstance_(activity).initialize()
        val context = activity.applicationContext
        Thread { TrackingSystem_.getInstance_(context).configure(context, "1.0") }.apply { start(); join() }
        val fragment = MatchCardFragmentStart_.builder().instantWinResultResponse(InstantWinResultResponse()).build()
        activity.supportFragmentManager.beginTransaction().add(R.id.content_frame, fragment).commitNow()
        val root = fragment.requireView()

        // MatchCardBaseFragment's key rule: back pauses the running game
        assertTrue(fragment.onKey(root, KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))

        assertTrue(fragment.isGamePaused)
    }
}
