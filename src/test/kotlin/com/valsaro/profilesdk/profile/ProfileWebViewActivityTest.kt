package com.valsaro.profilesdk.profile

import android.app.Application
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.prefs.FakeAndroidKeyStore
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileWebViewActivityTest {

    @Test
    fun theProfilePageOpensInTheSdkDisplayAndFollowsARedirectTarget() {
        FakeAndroidKeyStore.install()
        AsdkContextProvider.initializeContextIfNeeded(RuntimeEnvironment.getApplication())
        RunTimeVariables.getInstance().setEnvironment("PROD")
        RunTimeVariables.getInstance().clientId = "app"
        // the IAM profile site is not on this machine: the test names its address
        EnvironmentSdkImpl.getEnvironmentConfig("PROD", "API_UPDATE_PASSWORD")
        EnvironmentSdkImpl.envPrefs.writeString("ASDK_ENVIRONMENT_PROD_PROFILE_WEBVIEW", "https://profile.example/home?lang=en")
        val activity = Robolectric.buildActivity(ProfileWebViewActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webview)!!
        val web = shadowOf(webView)
        assertEquals("https://profile.example/home?lang=en&display=sdk", web.lastLoadedUrl)
        assertEquals("app", web.lastAdditionalHttpHeaders["asdkReqId"])

        val request = mockk<WebResourceRequest> { every { url } returns Uri.parse("https://profile.example/out?redirectUri=https://profile.example/email") }
        web.webViewClient.shouldOverrideUrlLoading(webView, request)
        assertEquals("https://profile.example/email", web.lastLoadedUrl)
    }
}
