package com.valsaro.nalactivitysdk

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.valsaro.commonssdk.models.AuthCode
import com.valsaro.commonssdk.models.AuthCodeResponse
import com.valsaro.commonssdk.prefs.FakeAndroidKeyStore
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.ras.model.UserInfo
import login.AuthCodeErrorHandler
import login.AuthCodeResponseHandler
import login.LoginErrorHandler
import login.LoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NALActivityTest {

    private fun launch(userId: String) = run {
        FakeAndroidKeyStore.install()
        AsdkContextProvider.initializeContextIfNeeded(RuntimeEnvironment.getApplication())
        val userInfo = UserInfo().apply { this.userId = userId; clientId = "app"; transId = "t-1" }
        UserInfo.prefs.writeString("com.valsaro.firstName", "Ann")
        val intent = Intent(RuntimeEnvironment.getApplication(), NALActivity::class.java)
            .putExtra(NALActivity.USER_INFO_KEY, userInfo)
            .putExtra(NALActivity.OAUTH_PARAMS, hashMapOf("client_id" to "app"))
        Robolectric.buildActivity(NALActivity::class.java, intent).setup()
    }

    @Test
    fun aRememberedUserSeesTheirIdLockedAndTheNotMeLink() {
        val controller = launch("ann@example.com")
        val activity = controller.get()

        val userField = activity.findViewById<TextView>(R.id.phone_number)!!
        assertEquals("ann@example.com", userField.text.toString())
        assertFalse(userField.isEnabled)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.not_me)!!.visibility)
        controller.pause().stop().destroy()
    }

    @Test
    fun aPasswordUnderFiveCharactersIsRefusedWithADialog() {
        val controller = launch("")
        val activity = controller.get()
        activity.findViewById<TextView>(R.id.phone_number)!!.text = "ann@example.com"
        activity.findViewById<TextView>(R.id.password)!!.text = "abcd"

        activity.findViewById<View>(R.id.sign_in_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!
        assertEquals(activity.getString(login.R.string.login_error_invalid_text), message.text.toString())
        assertTrue(activity.findViewById<View>(R.id.sign_in_button)!!.isEnabled)
        controller.pause().stop().destroy()
    }

    @Test
    fun aPasswordLoginsAuthCodeIsHandedBackAndTheScreenCloses() {
        val controller = launch("ann@example.com")
        val activity = controller.get()
        val viewModel = ViewModelProvider(activity)[LoginViewModel::class.java]
        UserInfo.prefs.writeBoolean("com.valsaro.rassdk.isBasEnabled", false)

        AuthCodeResponseHandler(viewModel).accept(AuthCodeResponse(AuthCode(code = "c-1"), ArrayList(), null).apply { responseCode = 200 })
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }

    @Test
    fun aLoginErrorWithoutMessageIsStillReported() {
        val controller = launch("ann@example.com")
        val viewModel = ViewModelProvider(controller.get())[LoginViewModel::class.java]
        val error = RuntimeException()

        LoginErrorHandler(viewModel).accept(error)
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(error, viewModel.errorEvent.value)
        assertEquals(false, viewModel.dataFetchState.value)
        controller.pause().stop().destroy()
    }

    @Test
    fun aFailedDatRetryEndsLoadingAndResetsTheRetryCounter() {
        val controller = launch("ann@example.com")
        val viewModel = ViewModelProvider(controller.get())[LoginViewModel::class.java]
        viewModel.errorCount = 1 // a DAT-mismatch retry is pending
        viewModel.setLoading(true)

        AuthCodeErrorHandler(viewModel, "ann@example.com", "secret1", hashMapOf<String, String>())
            .accept(RuntimeException("timeout"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, viewModel.errorCount)
        assertEquals(false, viewModel.dataFetchState.value)
        controller.pause().stop().destroy()
    }
}
