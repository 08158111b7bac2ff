package com.valsaro.tuesdays.activities

import android.app.Activity
import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.valsaro.tuesdays.R
import com.valsaro.tuesdays.components.KyobiApp_
import com.valsaro.tuesdays.fragments.FragmentSplashScreen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.objenesis.ObjenesisStd
import org.robolectric.util.ReflectionHelpers
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper

// play-services-analytics 8.4.0 can't run on the build's play-services-basement 18: GoogleAnalytics is replaced here
// an instance built without its constructor (which needs the incompatible internals), with its shadow set
fun <T> shadowed(type: Class<T>, shadow: Any): T =
    ObjenesisStd().newInstance(type).also { ReflectionHelpers.setField(it, "__robo_data__", shadow) }

@Implements(GoogleAnalytics::class)
class ShadowGoogleAnalytics {
    @Implementation
    fun isInitialized(): Boolean = true

    @Implementation
    fun newTracker(trackingId: String): Tracker = shadowed(Tracker::class.java, ShadowTracker())

    @Implementation
    fun reportActivityStart(activity: Activity) {
    }

    @Implementation
    fun reportActivityStop(activity: Activity) {
    }

    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(context: Context): GoogleAnalytics = shadowed(GoogleAnalytics::class.java, ShadowGoogleAnalytics())
    }
}

@Implements(Tracker::class)
class ShadowTracker {
    @Implementation
    fun enableExceptionReporting(enable: Boolean) {
    }

    @Implementation
    fun setAppVersion(version: String) {
    }

    @Implementation
    fun set(key: String, value: String) {
    }

    @Implementation
    fun send(params: Map<String, String>) {
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(
    application = KyobiApp_::class,
    shadows = [ShadowGoogleAnalytics::class, ShadowTracker::class],
    instrumentedPackages = ["com.google.android.gms.analytics"]
)
class MainActivityTest {

    @Test
    fun opensTheSplashScreen() {
        Robolectric.buildActivity(MainActivity_::class.java).setup().use { controller ->
            ShadowLooper.idleMainLooper()
            val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.content_frame)
            assertTrue(fragment is FragmentSplashScreen)
        }
    }
}
