package com.valsaro.signupsdk.view

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.utils.Response
import com.valsaro.commonssdk.prefs.FakeAndroidKeyStore
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.signupsdk.model.SignUpAPIRequest
import com.valsaro.signupsdk.model.SignUpError
import com.valsaro.signupsdk.responsecallbacklistener.SignUpResponseListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignUpWebViewActivityTest {

    @Test
    fun theSignUpPageOpensForTheUserWithTheDatHeader() {
        FakeAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        AsdkContextProvider.initializeContextIfNeeded(app)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        RunTimeVariables.getInstance().setEnvironment("PROD")
        RunTimeVariables.getInstance().clientId = "app"
        // the IAM web site is not on this machine: the test names its page
        EnvironmentSdkImpl.getEnvironmentConfig("PROD", "API_UPDATE_PASSWORD")
        EnvironmentSdkImpl.envPrefs.writeString("ASDK_ENVIRONMENT_PROD_API_WEBVIEW_CODE", "https://login.example/oauth2/v1/auth")
        val intent = Intent(app, SignUpWebViewActivity::class.java)
            .putExtra("apiRequest", SignUpAPIRequest("user-1", "app", "req-1", hashMapOf("client_id" to "app")))
            .putExtra("datToken", "dat-1")
        val activity = Robolectric.buildActivity(SignUpWebViewActivity::class.java, intent).setup().get()

        val web = shadowOf(activity.webView)
        val url = Uri.parse(web.lastLoadedUrl)
        assertEquals("login.example/oauth2/v1/auth", url.host + url.path)
        assertEquals(listOf("user-1", "app", "signup"), listOf("login_hint", "client_id", "flow").map { url.getQueryParameter(it) })
        assertEquals("dat-1", web.lastAdditionalHttpHeaders["authorization"])
    }

    @Test
    fun anErrorCodeFromTheSignUpServerClosesThePageAndTellsTheApp() {
        FakeAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        AsdkContextProvider.initializeContextIfNeeded(app)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        RunTimeVariables.getInstance().setEnvironment("PROD")
        RunTimeVariables.getInstance().clientId = "app"
        EnvironmentSdkImpl.getEnvironmentConfig("PROD", "API_UPDATE_PASSWORD")
        EnvironmentSdkImpl.envPrefs.writeString("ASDK_ENVIRONMENT_PROD_API_WEBVIEW_CODE", "https://login.example/oauth2/v1/auth")
        val intent = Intent(app, SignUpWebViewActivity::class.java)
            .putExtra("apiRequest", SignUpAPIRequest("user-1", "app", "req-1", hashMapOf("client_id" to "app")))
            .putExtra("datToken", "dat-1")
        val activity = Robolectric.buildActivity(SignUpWebViewActivity::class.java, intent).setup().get()
        val errors = mutableListOf<Exception>()
        SignUpWebViewActivity.responseListener = object : SignUpResponseListener {
            override fun onSuccess(data: Response<*>) {}
            override fun onError(error: Exception) { errors += error }
            override fun onSignUpError(error: SignUpError) {}
        }
        try {
            // the server sends the user back with ?error=access_denied
            activity.FailureListener().onFailure("access_denied", "https://login.example/callback?error=access_denied")

            assertTrue(activity.isFinishing)
            assertTrue(errors.toString(), errors.singleOrNull() is ServiceException.ServerErrorException)
        } finally {
            SignUpWebViewActivity.responseListener = null
        }
    }
}
