package com.valsaro.tmte.controller.welcome.splash

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "xhdpi")
class IntroVideoActivityTest {

    @Test
    fun keepsTheScreenDensity() {
        Robolectric.buildActivity(IntroVideoActivity::class.java).setup()

        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tmte_app_config", Context.MODE_PRIVATE)
        assertEquals(320, prefs.getInt("densityDpi", 0))
    }
}
