package com.valsaro.tuesdays.components.dialog

import com.valsaro.tuesdays.activities.MainActivity_
import com.valsaro.tuesdays.activities.ShadowGoogleAnalytics
import com.valsaro.tuesdays.activities.ShadowTracker
import com.valsaro.tuesdays.activities.resetTuesdaysSingletons
import com.valsaro.tuesdays.components.KyobiApp_
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(
    application = KyobiApp_::class,
    shadows = [ShadowGoogleAnalytics::class, ShadowTracker::class],
    instrumentedPackages = ["com.google.android.gms.analytics"]
)
class MyDialogFragmentTest {

    @Before
    fun newApp() = resetTuesdaysSingletons()

    @Test
    fun showsOverTheActivityAndBackClosesIt() {
        Robolectric.buildActivity(MainActivity_::class.java).setup().use { controller ->
            val dialog = MyDialogFragment()
            dialog.showImmersive(controller.get())
            assertTrue(dialog.dialog!!.isShowing)

            dialog.dialog!!.onBackPressed()
            ShadowLooper.idleMainLooper()

            assertFalse(dialog.isAdded)
        }
    }
}
