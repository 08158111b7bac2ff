package com.valsaro.profilesdk.changePassword.ui

import android.app.Application
import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.prefs.FakeAndroidKeyStore
import com.valsaro.datsdk.dat.DatAgent
import com.valsaro.profilesdk.R
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.profilesdk.model.ProfileResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangePasswordActivityTest {

    private lateinit var responses: ReceiveChannel<ProfileResponse>

    private fun launch(): ChangePasswordActivity = start().get().also { ShadowLooper.idleMainLooper() }

    private fun start(): ActivityController<ChangePasswordActivity> {
        FakeAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        AsdkContextProvider.initializeContextIfNeeded(app)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        RunTimeVariables.getInstance().setEnvironment("PROD")
        RunTimeVariables.getInstance().clientId = "app"
        responses = CoroutineScope(Dispatchers.Unconfined).produce<ProfileResponse>(capacity = Channel.UNLIMITED) {
            ChangePasswordActivity.responseEmitter = this
            awaitCancellation()
        }
        val intent = Intent(app, ChangePasswordActivity::class.java)
            .putExtra("TOKEN", "token-1")
            .putExtra("OAUTH_PARAMS", hashMapOf("client_id" to "app"))
            .putExtra("USER_UUID", "user-2001")
            .putExtra("ISAUTHCODE", false)
        return Robolectric.buildActivity(ChangePasswordActivity::class.java, intent).setup()
    }

    @Test
    fun saveWaitsForAllThreeFieldsAndClosingTellsTheCallerTheUserLeft() {
        val activity = launch()

        activity.binding.tietCurrentPassword.setText("old")
        activity.binding.tietNewPassword.setText("new")
        ShadowLooper.idleMainLooper()
        assertFalse(activity.binding.btnSave.isEnabled)
        activity.binding.tietConfirmNewPassword.setText("new")
        ShadowLooper.idleMainLooper()
        assertTrue(activity.binding.btnSave.isEnabled)

        activity.binding.ivClose.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(ExceptionCode.USER_CLOSED_UI.errorCode, responses.tryReceive().getOrNull()!!.errorObject!!.code)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closingAfterTheScreenIsRecreatedStillTellsTheCallerTheUserLeft() {
        val controller = start()
        ShadowLooper.idleMainLooper()
        val activity = controller.recreate().get()
        ShadowLooper.idleMainLooper()

        activity.binding.ivClose.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(ExceptionCode.USER_CLOSED_UI.errorCode, responses.tryReceive().getOrNull()!!.errorObject!!.code)
    }

    // also the test of ChangePasswordViewModel: a new password that its confirmation does not match is refused
    // before anything is sent
    @Test
    fun aMismatchedConfirmationIsRefusedWithoutARequest() {
        val activity = launch()
        // the DAT service is not on this machine: the agent hands out a fixed token
        val dat = Proxy.newProxyInstance(DatAgent::class.java.classLoader, arrayOf(DatAgent::class.java)) { _, _, _ ->
            DatResponse(datToken = "dat")
        }
        ChangePasswordViewModel::class.java.getDeclaredField("datAgent").apply { isAccessible = true }.set(activity.viewModel, dat)
        activity.binding.tietCurrentPassword.setText("old")
        activity.binding.tietNewPassword.setText("new-1")
        activity.binding.tietConfirmNewPassword.setText("new-2")
        ShadowLooper.idleMainLooper()

        activity.binding.btnSave.performClick()
        ShadowLooper.idleMainLooper()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.try_again), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals(activity.getString(R.string.password_must_match_error_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(responses.tryReceive().isFailure)
        assertFalse(activity.isFinishing)
    }
}
