package com.valsaro.tmte.controller.error.network

import android.app.Application
import android.content.Intent
import com.valsaro.tmte.ui.error.network.ErrorFragmentFactory
import com.valsaro.tuesdays.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorHandlingActivityTest {

    private fun launch(errorCode: Int) = Robolectric.buildActivity(
        ErrorHandlingActivity::class.java, Intent().putExtra("errorCode", errorCode)
    ).setup().get()

    @Test
    fun showsNotConnectedAndBackClosesForANetworkError() {
        val activity = launch(1018)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.activity_fragment_container)
            is ErrorFragmentFactory.NotConnectedFragment)

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backKeepsTheScreenForOtherErrors() {
        val activity = launch(500)
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
    }
}
