package com.valsaro.tuesdays.components

import android.content.Intent
import android.net.Uri
import com.valsaro.tuesdays.R
import com.valsaro.tuesdays.activities.MainActivity_
import com.valsaro.tuesdays.activities.ShadowGoogleAnalytics
import com.valsaro.tuesdays.activities.ShadowTracker
import com.valsaro.tuesdays.activities.resetTuesdaysSingletons
import com.valsaro.tuesdays.fragments.FragmentUpdate
import com.valsaro.tuesdays.fragments.FragmentUpdate_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(
    application = KyobiApp_::class,
    shadows = [ShadowGoogleAnalytics::class, ShadowTracker::class],
    instrumentedPackages = ["com.google.android.gms.analytics"]
)
class ChangeFragmentTest {

    @Before
    fun newApp() = resetTuesdaysSingletons()

    @Test
    fun changeShowsTheFragmentAndTheUpdateScreenOpensTheStore() {
        Robolectric.buildActivity(MainActivity_::class.java).setup().use { controller ->
            val activity = controller.get()
            val changeFragment = ChangeFragment_.getInstance_(activity)

            changeFragment.change(FragmentUpdate_())
            ShadowLooper.idleMainLooper()

            assertTrue(changeFragment.getCurrentFragment() is FragmentUpdate)
            activity.findViewById<android.view.View>(R.id.buttonUpdate)!!.performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(Uri.parse("market://details?id=" + activity.packageName), started.data)
        }
    }
}
