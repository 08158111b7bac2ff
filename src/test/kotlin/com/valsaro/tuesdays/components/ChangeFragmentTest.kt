package com.valsaro.tuesdays.components

import com.valsaro.tuesdays.activities.MainActivity_
import com.valsaro.tuesdays.activities.ShadowGoogleAnalytics
import com.valsaro.tuesdays.activities.ShadowTracker
import com.valsaro.tuesdays.activities.resetTuesdaysSingletons
import com.valsaro.tuesdays.fragments.FragmentUpdate_
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(
    application = KyobiApp_::class,
    shadows = [ShadowGoogleAnalytics::class, ShadowTracker::class],
    instrumentedPackages = ["com.google.android.gms.analytics"]
)
class ChangeFragmentTest {

    init {
        resetTuesdaysSingletons()
    }

    private val server = BackEndServer().start(0).also { System.setProperty("tworld.backend.url", it.baseUrl()) }

    @After
    fun stopServer() {
        System.clearProperty("tworld.backend.url")
        server.close()
    }

    // the old app's MainActivity created and started only (its splash screen would go on to the back end's home
    // screen while the test runs), marked visible as onResume marks it
    @Test
    fun theSameScreenTwiceIsOneStepAndBackFromItClosesTheApp() {
        val activity = Robolectric.buildActivity(MainActivity_::class.java).create().start().get()
        ReflectionHelpers.setField(activity, "visible", true)
        val changeFragment = activity.changeFragment
        changeFragment.change(FragmentUpdate_(), true, true)
        ShadowLooper.idleMainLooper()
        changeFragment.change(FragmentUpdate_(), true, true)
        ShadowLooper.idleMainLooper()
        assertTrue(changeFragment.currentFragment is FragmentUpdate_)
        assertEquals(1, changeFragment.backStackCount)

        changeFragment.onBackPressed()

        assertTrue(activity.isFinishing)
    }
}
