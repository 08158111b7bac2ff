package com.meldalio.tworld.home.hometab

import android.app.Application
import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import androidx.webkit.WebViewFeature
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.connectToInternet
import com.meldalio.tworld.hsi.HSIScreens
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import io.mockk.every
import io.mockk.mockk
import io.mockk.mockkStatic
import io.mockk.unmockkStatic
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class MarketingWebViewTest {

    @get:Rule
    val rule = ScreenActivityRule()

    @After
    fun tearDown() = unmockkStatic(WebViewFeature::class)

    @Test
    fun anEnabledWidgetLoadsTheCampaignPageAsTheApp() {
        connectToInternet()
        // Robolectric's WebView has no WebView APK behind it, so it supports no androidx.webkit feature.
        mockkStatic(WebViewFeature::class)
        every { WebViewFeature.isFeatureSupported(any()) } returns false
        val environment = mockk<IEnvironment> { every { appendAppVersion(any()) } answers { firstArg<String>() + " TWorld/9.1" } }
        val state = mockk<HomeScreenState> {
            every { url } returns "https://offers.example/home"
            every { isWidgetEnabled } returns true
            every { reloadMarketingWebView } returns false
        }
        val web = mutableStateOf<WebView?>(null)
        val events = mutableListOf<HomeScreenEvent>()
        HSIScreens(rule).open(MarketingWebViewModel(environment)) { marketingWebView(state, web) { events += it } }

        assertEquals("https://offers.example/home", shadowOf(web.value).lastLoadedUrl)
        assertTrue(web.value!!.settings.userAgentString.endsWith(" TWorld/9.1"))
        assertTrue(HomeScreenEvent.OnMarketingWebWidgetVisibilityChange(true) in events)
    }
}
