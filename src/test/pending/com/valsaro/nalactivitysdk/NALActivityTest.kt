package com.valsaro.nalactivitysdk

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.valsaro.commonssdk.prefs.FakeAndroidKeyStore
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.ras.model.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NALActivityTest {

    @Test
    fun aRememberedUserSeesTheirIdLockedAndTheNotMeLink() {
        FakeAndroidKeyStore.install()
        AsdkContextProvider.initializeContextIfNeeded(RuntimeEnvironment.getApplication())
        val userInfo = UserInfo().apply { userId = "ann@example.com"; clientId = "app"; transId = "t-1" }
        UserInfo.prefs.writeString("com.valsaro.firstName", "Ann")
        val intent = Intent(RuntimeEnvironment.getApplication(), NALActivity::class.java)
            .putExtra(NALActivity.USER_INFO_KEY, userInfo)
            .putExtra(NALActivity.OAUTH_PARAMS, hashMapOf("client_id" to "app"))
        val controller = Robolectric.buildActivity(NALActivity::class.java, intent).setup()
        val activity = controller.get()

        val userField = activity.findViewById<TextView>(R.id.phone_number)!!
        assertEquals("ann@example.com", userField.text.toString())
        assertFalse(userField.isEnabled)
        val notMe = activity.findViewById<TextView>(R.id.not_me)!!
        assertEquals(View.VISIBLE, notMe.visibility)
        controller.pause().stop().destroy()
    }
}
