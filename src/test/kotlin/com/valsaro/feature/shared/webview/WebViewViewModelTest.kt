package com.valsaro.feature.shared.webview

import android.app.Application
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWebView

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewViewModelTest {

    @Test
    fun thePageClientDrivesTheLoaderAndKeepsFollowedLinksInTheSameView() {
        val viewModel = WebViewViewModel(mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true))
        val hyperlink = mockk<WebViewHyperlinkClicked>(relaxed = true)
        val client = TMTWebViewClient(viewModel, hyperlink)
        val webView = WebView(RuntimeEnvironment.getApplication())
        webView.webViewClient = client

        client.onPageStarted(webView, "https://example.invalid/start", null)
        assertTrue(viewModel.state.value.isLoading)

        client.onPageFinished(webView, "https://example.invalid/start")
        assertFalse(viewModel.state.value.isLoading)

        val request = mockk<WebResourceRequest> {
            every { url } returns Uri.parse("https://example.invalid/next")
        }
        client.shouldOverrideUrlLoading(webView, request)
        assertTrue(viewModel.state.value.isLoading)
        assertEquals("https://example.invalid/next", (shadowOf(webView) as ShadowWebView).lastLoadedUrl)
        verify { hyperlink.onHyperlinkClicked() }
    }
}
