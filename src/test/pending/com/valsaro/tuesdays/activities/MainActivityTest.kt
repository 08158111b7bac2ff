package com.valsaro.tuesdays.activities

import com.valsaro.tuesdays.R
import com.valsaro.tuesdays.components.KyobiApp_
import com.valsaro.tuesdays.fragments.FragmentSplashScreen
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
class MainActivityTest {

    @Before
    fun newApp() = resetTuesdaysSingletons()

    @Test
    fun opensTheSplashScreen() {
        Robolectric.buildActivity(MainActivity_::class.java).setup().use { controller ->
            ShadowLooper.idleMainLooper()
            val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.content_frame)
            assertTrue(fragment is FragmentSplashScreen)
        }
    }
}
