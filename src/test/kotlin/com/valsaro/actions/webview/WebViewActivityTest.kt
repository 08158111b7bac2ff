package com.valsaro.actions.webview

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.view.View
import com.valsaro.actions.ActionsAgentImpl
import com.valsaro.actions.ResponseCallbackListener
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.prefs.FakeAndroidKeyStore
import com.valsaro.commonssdk.utils.Response
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

// also the test of ServerActionViewModel, which builds the page's URL and reports the error to the caller
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewActivityTest {

    @Test
    fun theServerActionPageOpensSignedAndAServerErrorReachesTheCaller() {
        val host = openHost()
        val errors = mutableListOf<String>()
        val listener = object : ResponseCallbackListener {
            override fun onError(errorCode: Int, message: String, requestId: String) { errors += message }
            override fun onError(exception: Exception) { errors += exception.toString() }
            override fun onSuccess(response: Response<*>) {}
        }
        val actions = """{"web_view_url":"https://login.example/actions?session=s1&redirect_uri=https%3A%2F%2Fapp.example%2Fdone"}"""
        ActionsAgentImpl.getInstance().showServerActionPage(host, "dat-1", hashMapOf("client_id" to "app"), actions, "user-1", listener)

        val intent = shadowOf(host.application).nextStartedActivity
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = shadowOf(activity.webView)
        assertEquals("https://login.example/actions?session=s1&redirect_uri=https%3A%2F%2Fapp.example%2Fdone&login_hint=user-1", web.lastLoadedUrl)
        assertEquals("dat-1", web.lastAdditionalHttpHeaders["authorization"])

        activity.webViewClient.shouldOverrideUrlLoading(activity.webView, "https://app.example/done?error=access%20denied")
        assertEquals(listOf("access denied"), errors)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theBioTokenActionPageCarriesTheLoginHint() {
        val host = openHost()
        val actions = """{"token":{"web_view_url":"https://login.example/token?session=s2"}}"""
        (ActionsAgentImpl.getInstance() as ActionsAgentImpl).showBioServerActionPage(host, "dat-1", hashMapOf("client_id" to "app"), actions, "user-1", object : ResponseCallbackListener {
            override fun onError(errorCode: Int, message: String, requestId: String) {}
            override fun onError(exception: Exception) {}
            override fun onSuccess(response: Response<*>) {}
        })

        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host.application).nextStartedActivity).setup().get()
        assertEquals("https://login.example/token?session=s2&login_hint=user-1", shadowOf(activity.webView).lastLoadedUrl)
    }

    @Test
    fun aTokenActionPageWithoutAQueryStillOpensWithTheLoginHint() {
        val host = openHost()
        val actions = """{"token":{"web_view_url":"https://login.example/token"}}"""
        (ActionsAgentImpl.getInstance() as ActionsAgentImpl).showBioServerActionPage(host, "dat-1", hashMapOf("client_id" to "app"), actions, "user-1", object : ResponseCallbackListener {
            override fun onError(errorCode: Int, message: String, requestId: String) {}
            override fun onError(exception: Exception) {}
            override fun onSuccess(response: Response<*>) {}
        })

        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host.application).nextStartedActivity).setup().get()
        assertEquals("https://login.example/token?login_hint=user-1", shadowOf(activity.webView).lastLoadedUrl)
    }

    @Test
    fun theProgressBarHidesWhenThePageHasLoaded() {
        val host = openHost()
        val actions = """{"web_view_url":"https://login.example/actions?session=s3"}"""
        ActionsAgentImpl.getInstance().showServerActionPage(host, "dat-1", hashMapOf("client_id" to "app"), actions, "user-1", object : ResponseCallbackListener {
            override fun onError(errorCode: Int, message: String, requestId: String) {}
            override fun onError(exception: Exception) {}
            override fun onSuccess(response: Response<*>) {}
        })
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host.application).nextStartedActivity).setup().get()

        val callbacks = activity.ActivityCallbacks()
        callbacks.onProgressChanged(0)
        callbacks.onProgressChanged(100)
        assertEquals(View.INVISIBLE, activity.progressBar.visibility)
    }

    private fun openHost(): Activity {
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
        // the IAM web site is not on this machine: the test names its host
        EnvironmentSdkImpl.getEnvironmentConfig("PROD", "API_UPDATE_PASSWORD")
        EnvironmentSdkImpl.envPrefs.writeString("ASDK_ENVIRONMENT_PROD_WEBVIEW_HOST", "login.example")
        return host
    }
}
