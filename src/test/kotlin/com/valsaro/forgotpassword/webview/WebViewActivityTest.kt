package com.valsaro.forgotpassword.webview

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.prefs.FakeAndroidKeyStore
import com.valsaro.commonssdk.utils.Response
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.forgotpassword.ForgotPasswordAgentImpl
import com.valsaro.forgotpassword.ForgotPasswordResponseCallbackListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

// also the test of ForgotPasswordViewModel, which builds the page's URL and hands the error to the agent
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewActivityTest {

    @Test
    fun theForgotPasswordPageOpensForTheUserAndAServerErrorReachesTheCaller() {
        FakeAndroidKeyStore.install()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AsdkContextProvider.initializeContextIfNeeded(host.application)
        Settings.Global.putInt(host.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(host.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        val connectivity = host.getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        shadowOf(host.packageManager).setSystemFeature("android.software.webview", true)
        RunTimeVariables.getInstance().setEnvironment("PROD")
        RunTimeVariables.getInstance().clientId = "app"
        // the IAM web site is not on this machine: the test names its host and page
        EnvironmentSdkImpl.getEnvironmentConfig("PROD", "API_UPDATE_PASSWORD")
        EnvironmentSdkImpl.envPrefs.writeString("ASDK_ENVIRONMENT_PROD_WEBVIEW_HOST", "login.example")
        EnvironmentSdkImpl.envPrefs.writeString("ASDK_ENVIRONMENT_PROD_API_WEBVIEW_TOKEN", "https://login.example/oauth2/v1/auth")
        val errors = mutableListOf<String>()
        val listener = object : ForgotPasswordResponseCallbackListener {
            override fun onError(errorCode: Int, message: String, reason: String) { errors += message }
            override fun onError(exception: Exception) { errors += exception.toString() }
            override fun onSuccess(response: Response<*>) {}
        }
        ForgotPasswordAgentImpl.getInstance().startForgotPassword(host, "dat-1", "user-1", hashMapOf("client_id" to "app"), listener)

        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host.application).nextStartedActivity).setup().get()
        assertEquals("https://login.example/oauth2/v1/auth?client_id=app&login_hint=user-1&flow=forgotpassword", shadowOf(activity.webView).lastLoadedUrl)
        assertEquals("dat-1", shadowOf(activity.webView).lastAdditionalHttpHeaders["authorization"])
        activity.webViewClient.shouldOverrideUrlLoading(activity.webView, "https://localhost/done?error=access%20denied")
        assertEquals(listOf("access denied"), errors)
        assertTrue(activity.isFinishing)
    }
}
