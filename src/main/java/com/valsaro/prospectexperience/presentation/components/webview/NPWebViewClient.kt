/*
 * Ties a WebView's page lifecycle to the shared view model and strips page chrome. Loading is
 * switched on when a page starts or when a link is intercepted, and switched off when a page
 * finishes. On finish, the document title is copied into the UI state. Every resource load reruns
 * scripts that remove the page's first footer and header elements. The error and render-process
 * callbacks only log through Timber and then defer to the base behaviour.
 */
package com.valsaro.prospectexperience.presentation.components.webview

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

class NPWebViewClient(private val viewModel: WebViewViewModel) : WebViewClient() {


    /**
     * This runs once per loaded resource, so the removal scripts repeat many times per page. Each
     * run removes the next remaining footer or header. If none is left, the script fails inside
     * the page, and the empty callbacks ignore the result.
     */
    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        // Strip the page's own footer and header
        view?.evaluateJavascript("javascript:(function() { var head = document.getElementsByTagName('footer')[0];head.parentNode.removeChild(head);})()") { }
        view?.evaluateJavascript("javascript:(function() { var head = document.getElementsByTagName('header')[0];head.parentNode.removeChild(head);})()") { }
    }

    /**
     * Loading is cleared before the title is read. When the view is null, the title stored is
     * null.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        viewModel.setLoading(false)
        val title = view?.title
        // The title is stored only after the page finishes. The screen uses it only when the link
        // data carries no title of its own.
        viewModel.mutableUiState.update { it.copy(title = title) }
        super.onPageFinished(view, url)
    }


    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        viewModel.setLoading(true)
        super.onPageStarted(view, url, favicon)
    }


    /**
     * The URL logged is the view's current page, not the URL of the request that failed.
     */
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        Timber.d("Received WebView client for url:  " + view.url)
        super.onReceivedError(view, request, error)
    }



    /**
     * Both the main page URL and the failing request's URL are logged, because a subresource can
     * fail while the page loads. Any null prints as "null".
     */
    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        val url = view?.url
        val urlDependentOnReason = request?.url
        val errorCode = errorResponse?.statusCode
        Timber.d("Received Http Error for base url:  $url reason dependent url: $urlDependentOnReason failed with error code: $errorCode")
        super.onReceivedHttpError(view, request, errorResponse)
    }



    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        Timber.d("Received SSLError for url:  " + view?.url)
        super.onReceivedSslError(view, handler, error)
    }

    /**
     * Both branches only log the exit reason and the renderer priority. The return value is left
     * to the base class.
     */
    override fun onRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?
    ): Boolean {
        if (detail != null) {
            if (detail.didCrash()) {
                Timber.d("Webpage crashed for the url:  " + view?.url + " with Priority Constant " + detail.rendererPriorityAtExit())
            } else {
                Timber.d("Webpage Exited by system for the url:  " + view?.url + " with Priority Constant " + detail.rendererPriorityAtExit())
            }
        }
        return super.onRenderProcessGone(view, detail)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Every navigation is intercepted and loaded into this same view. Returning true stops the
     * WebView from handling it again. The loading flag is raised here because onPageStarted only
     * comes later.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        viewModel.setLoading(true)
        view?.loadUrl(request?.url.toString())
        return true
    }
}
