package com.valsaro.pushhandlersdk.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.valsaro.pushhandlersdk.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import push.PushRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushBioAuthenticationViewModelTest {

    @Test
    fun anExpiredPushShowsTheOneFactorFailure() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = PushBioAuthenticationViewModel(activity, PushRepository(activity), hashMapOf(), "PUSH_1FA")

        viewModel.showFailure("expired")

        assertEquals(activity.getString(R.string.bio_push_failed), viewModel.titleMutableData.value)
        assertEquals(activity.getString(R.string.bio_push_failure_message_1fa), viewModel.messageMutableData.value)
        assertEquals(R.drawable.tmo_ic_error_icon, viewModel.statusIconMutableData.value)
        assertEquals("BioPush1FAFailure", viewModel.failureEvent)
    }
}
