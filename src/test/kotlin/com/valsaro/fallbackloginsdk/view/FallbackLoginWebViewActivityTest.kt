package com.valsaro.fallbackloginsdk.view

import android.app.Application
import android.content.Intent
import android.view.View
import android.webkit.CookieSyncManager
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.prefs.FakeAndroidKeyStore
import com.valsaro.commonssdk.utils.Response
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.fallbackloginsdk.listener.FallbackResponseListener
import com.valsaro.fallbackloginsdk.model.FallbackLoginAPIRequest
import com.valsaro.fallbackloginsdk.model.FallbackLoginError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FallbackLoginWebViewActivityTest {

    @Test
    fun withoutALoginUrlTheAppIsToldTheInputIsMissing() {
        FakeAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        AsdkContextProvider.initializeContextIfNeeded(app)
        CookieSyncManager.createInstance(app)
        // an environment that environment.json holds no web login address for
        RunTimeVariables.getInstance().setEnvironment("QA")
        val errors = mutableListOf<Exception>()
        FallbackLoginWebViewActivity.listener = object : FallbackResponseListener {
            override fun onLoginError(error: FallbackLoginError) {}
            override fun onSuccess(data: Response<*>) {}
            override fun onError(error: Exception) { errors += error }
        }
        val intent = Intent(app, FallbackLoginWebViewActivity::class.java)
            .putExtra("apiRequest", FallbackLoginAPIRequest("user", "token", "req", mapOf("client_id" to "app")))
            .putExtra("datToken", "dat")

        Robolectric.buildActivity(FallbackLoginWebViewActivity::class.java, intent).setup()

        assertEquals(ExceptionCode.MISSING_INPUT.errorCode, (errors.single() as ASDKException).code)
    }

    @Test
    fun theProgressBarIsHiddenOnceThePageHasLoaded() {
        FakeAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        AsdkContextProvider.initializeContextIfNeeded(app)
        CookieSyncManager.createInstance(app)
        val intent = Intent(app, FallbackLoginWebViewActivity::class.java)
            .putExtra("apiRequest", FallbackLoginAPIRequest("user", "token", "req", mapOf("client_id" to "app")))
            .putExtra("datToken", "dat")
        val activity = Robolectric.buildActivity(FallbackLoginWebViewActivity::class.java, intent).create().get()
        val chrome = shadowOf(activity.webView).webChromeClient

        // one page load, reported from start to end
        chrome.onProgressChanged(activity.webView, 0)
        chrome.onProgressChanged(activity.webView, 60)
        chrome.onProgressChanged(activity.webView, 100)

        assertEquals(View.INVISIBLE, activity.progressBar.visibility)
    }

    @Test
    fun theSignInHeadersAreSentToTheLoginHostOnly() {
        FakeAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        AsdkContextProvider.initializeContextIfNeeded(app)
        CookieSyncManager.createInstance(app)
        val intent = Intent(app, FallbackLoginWebViewActivity::class.java)
            .putExtra("apiRequest", FallbackLoginAPIRequest("user", "token", "req", mapOf("client_id" to "app")))
            .putExtra("datToken", "dat")
        val activity = Robolectric.buildActivity(FallbackLoginWebViewActivity::class.java, intent).create().get()
        val web = shadowOf(activity.webView)
        activity.webView.loadUrl("https://login.example/ras/v1/web/code?redirect_uri=https%3A%2F%2Flocalhost", mapOf("authorization" to "dat"))
        // a link to another site: the web view opens it itself, without the sign-in headers
        assertFalse(activity.webViewClient.shouldOverrideUrlLoading(activity.webView, "https://other.example/help?topic=1"))
        activity.webView.loadUrl("https://other.example/help?topic=1")
        // a link on that site gets none either
        assertFalse(activity.webViewClient.shouldOverrideUrlLoading(activity.webView, "https://other.example/next?step=2"))
        assertEquals("https://other.example/help?topic=1", web.lastLoadedUrl)
        // the login host still gets them
        assertTrue(activity.webViewClient.shouldOverrideUrlLoading(activity.webView, "https://login.example/ras/v1/web/next?step=3"))
        assertEquals("dat", web.lastAdditionalHttpHeaders?.get("authorization"))
    }
}
