/*
 * Mirrors web page loading into the view model's loading flag and turns the game's close deeplink
 * into a result. Page starts and intercepted navigations set loading to true. A finished page
 * clears it only when its URL differs from the constructor's url. A navigation to the scheme URI
 * plus "close" writes GAME_WIN or GAME_LOOSE into the shared state, chosen by isWinner.
 */
package com.garnolia.games.games.cataboom

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import com.valsaro.core.model.common.enums.GameEnums
import com.valsaro.feature.shared.webview.WebViewViewModel

class CataboomWebViewClient(
    private val isWinner: Boolean,
    private val url: String?,
    private val viewModel: WebViewViewModel,
    private val gameResults: MutableState<GameEnums>
) :
    WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        // The finished URL is compared with the address the client was built with.
        if (this.url != url)
            viewModel.setLoading(false)
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        viewModel.setLoading(true)
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        viewModel.setLoading(true)
        val urlString = request?.url.toString()
        // The game signals its end by navigating to the "close" deeplink
        if (urlString == viewModel.deeplinkUtils.schemeUri + "close") {
            // isWinner is fixed at construction, so the page cannot change which result is
            // written.
            if (isWinner)
                gameResults.value = GameEnums.GAME_WIN
            else
                gameResults.value = GameEnums.GAME_LOOSE
        }
        // After checking for the close link, the request URL is loaded into the same view and the
        // default decision is returned.
        view?.loadUrl(urlString)
        return super.shouldOverrideUrlLoading(view, request)
    }
}
