package com.valsaro.pushhandlersdk.viewmodel

import android.app.Activity
import android.app.Application
import com.valsaro.pushhandlersdk.model.PushRequestResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import push.PushRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushBioConfirmationViewModelTest {

    @Test
    fun aFailedPushRequestIsDeniedWithTheServerStatus() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val params = hashMapOf<String, String>()
        val viewModel = PushBioConfirmationViewModel(activity, PushRepository(activity), params, "PUSH_2FA")

        PushBioConfirmationViewModel.validateResponse(viewModel, PushRequestResponse("failure"))

        assertEquals(Pair("denied", "failure"), viewModel.deniedStates.value)
        assertEquals("BioPushConfirmSignIn2FA", viewModel.confirmationScreenName)
        assertEquals("PROD", params["environment"])
    }
}
