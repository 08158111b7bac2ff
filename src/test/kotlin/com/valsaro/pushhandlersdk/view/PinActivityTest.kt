package com.valsaro.pushhandlersdk.view

import android.app.Application
import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.valsaro.commonssdk.prefs.FakeAndroidKeyStore
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.pushhandlersdk.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinActivityTest {

    @Test
    fun cancellingThePinShowsTheDeniedState() {
        FakeAndroidKeyStore.install()
        AsdkContextProvider.initializeContextIfNeeded(RuntimeEnvironment.getApplication())
        val intent = Intent(RuntimeEnvironment.getApplication(), PinActivity::class.java)
            .putExtra("notification_url", "push/request/1")
            .putExtra("PUSH_REQUESTER", "PUSH_2FA")
            .putExtra("notification_authentication_order", arrayOf("pin"))
            .putExtra("oauthParam", hashMapOf("client_id" to "app", "language" to "en"))
        val controller = Robolectric.buildActivity(PinActivity::class.java, intent).setup()
        val activity = controller.get()

        assertEquals("NativePin2FA", activity.pageId)
        activity.binding.cancelButton.performClick()

        assertEquals(2, activity.pageState)
        assertEquals(View.GONE, activity.binding.submitButton.visibility)
        assertEquals(activity.getString(R.string.pin_login_denied), activity.binding.pinLabelText.text.toString())
        controller.pause().stop().destroy()
    }

    @Test
    fun aPushWithoutARequesterOpensTheCarePinPage() {
        FakeAndroidKeyStore.install()
        AsdkContextProvider.initializeContextIfNeeded(RuntimeEnvironment.getApplication())
        val intent = Intent(RuntimeEnvironment.getApplication(), PinActivity::class.java)
            .putExtra("notification_url", "push/request/1")
            .putExtra("notification_authentication_order", arrayOf("pin"))
            .putExtra("oauthParam", hashMapOf("client_id" to "app", "language" to "en"))
        val controller = Robolectric.buildActivity(PinActivity::class.java, intent).setup()

        assertEquals("NativePinCare", controller.get().pageId)
        controller.pause().stop().destroy()
    }
}
