/*
 * Connects WebView page events to WebViewViewModel's loading flag and page title. onPageStarted
 * and shouldOverrideUrlLoading set loading to true, and onPageFinished clears it and stores the
 * page title in the view model's mutableState. The error and render-process callbacks only log
 * through Timber and then defer to the base class. Tapped links load in the same WebView and are
 * reported to the optional hyperlink listener.
 */
package com.valsaro.feature.shared.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.coroutines.flow.update
import timber.log.Timber

class TMTWebViewClient(val viewModel: WebViewViewModel, private val hyperlinkClicked: WebViewHyperlinkClicked?) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        viewModel.setLoading(false)
        val title = view?.title
        // When view is null, title is null, so the stored title becomes null rather than keeping
        // the previous value.
        viewModel.mutableState.update {
            it.copy(title = title)
        }
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        viewModel.setLoading(true)
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        Timber.d("Received WebView client for url:  ${view.url}")
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        val failedUrl = view?.url
        val failedReasonDependentUrl = request?.url
        val failedStatusCode = errorResponse?.statusCode
        Timber.d("Received Http Error for base url:  $failedUrl reason dependent url: $failedReasonDependentUrl failed with error code: $failedStatusCode")
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        Timber.d("Received SSLError for url:  ${view?.url}")
        super.onReceivedSslError(view, handler, error)
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        if(detail != null) {
            val didCrash = detail.didCrash()
            if(didCrash) {
                Timber.d("Webpage crashed for the url:  ${view?.url} with Priority Constant ${detail.rendererPriorityAtExit()}")
            } else {
                Timber.d("Webpage Exited by system for the url:  ${view?.url} with Priority Constant ${detail.rendererPriorityAtExit()}")
            }
        }
        // The base class decides the return value, so the outcome of losing the renderer is
        // unchanged here.
        return super.onRenderProcessGone(view, detail)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        viewModel.setLoading(true)
        val nextWebUrl = request?.url.toString()
        view?.loadUrl(nextWebUrl)
        hyperlinkClicked?.onHyperlinkClicked()
        // Returning true stops WebView from loading the request itself, because loadUrl above has
        // already started that navigation.
        return true
    }
}
