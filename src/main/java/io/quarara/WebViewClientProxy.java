/*
 * Wraps the WebView's previous client so that page-lifecycle callbacks reach the redaction client
 * first, while the other callbacks go straight to the previous client. Page started, page finished
 * and visited-history updates call the custom client and then the delegate; every other override
 * forwards only to the delegate. When there is no delegate, the methods that return a value, and
 * those that must settle a request (client certificate, HTTP auth, SSL error), fall back to the
 * base WebViewClient behaviour. The remaining methods do nothing in that case.
 */
package io.quarara;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewClientProxy extends WebViewClient {
    /**
     * The client the WebView had before proxying, or null if it had none; unproxying puts this
     * value back on the WebView.
     */
    public final WebViewClient delegate;
    /**
     * Called without a null check in the lifecycle callbacks, so the proxy must be built with a
     * non-null custom client.
     */
    public final WebViewCustomClient customClient;

    public WebViewClientProxy(WebViewCustomClient customClient, WebViewClient delegate) {
        super();
        this.customClient = customClient;
        this.delegate = delegate;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Legacy error callback. With no delegate there is no one to notify, so the base method is
        // not called.
        if (delegate != null) delegate.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (delegate != null) return delegate.shouldInterceptRequest(view, url);
        // The base method returns null, which lets the WebView load the resource itself.
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (delegate != null) return delegate.shouldOverrideUrlLoading(view, url);
        // The base method returns false, so the WebView loads the URL itself.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // WebViewCustomClient does not override this method, so this call reaches the base
        // WebViewClient version; the delegate runs after it.
        customClient.doUpdateVisitedHistory(view, url, isReload);
        if (delegate != null) delegate.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (delegate != null) delegate.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        if (delegate != null) delegate.onLoadResource(view, url);
    }

    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        if (delegate != null) delegate.onPageCommitVisible(view, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The custom client goes first and only posts a task to install its draw listener. That
        // work therefore runs later on the view's queue, after this callback and the delegate have
        // returned.
        customClient.onPageFinished(view, url);
        if (delegate != null) delegate.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The custom client resets its counters, draw listener and overlay views before the
        // delegate sees the new page. This keeps overlays from the previous page from lingering.
        customClient.onPageStarted(view, url, favicon);
        if (delegate != null) delegate.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        // This request needs an answer, so without a delegate the base WebViewClient default
        // decides it.
        if (delegate != null) delegate.onReceivedClientCertRequest(view, request);
        else super.onReceivedClientCertRequest(view, request);
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // As with certificate requests, the base default answers the auth request when there is no
        // delegate.
        if (delegate != null) delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
        else super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (delegate != null) delegate.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public final void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        if (delegate != null) delegate.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The handler must be resolved either way, so the base default handles it when there is no
        // delegate.
        if (delegate != null) delegate.onReceivedSslError(view, handler, error);
        else super.onReceivedSslError(view, handler, error);
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        if (delegate != null) return delegate.onRenderProcessGone(view, detail);
        // The base method returns false, which keeps the platform's default outcome for a lost
        // renderer.
        return super.onRenderProcessGone(view, detail);
    }

    @Override
    public final void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        if (delegate != null) delegate.onSafeBrowsingHit(view, request, threatType, callback);
    }

    @Override
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (delegate != null) delegate.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public final void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        if (delegate != null) delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    @Override
    public final void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (delegate != null) delegate.onUnhandledKeyEvent(view, event);
    }

    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        if (delegate != null) return delegate.shouldOverrideKeyEvent(view, event);
        // The base method returns false, so the WebView handles the key itself.
        return super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (delegate != null) delegate.onReceivedError(view, request, error);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Request-object overload; it uses the same fallback as the String-URL form.
        if (delegate != null) return delegate.shouldInterceptRequest(view, request);
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Request-object overload; without a delegate the base method returns false, so the
        // WebView loads the URL itself.
        if (delegate != null) return delegate.shouldOverrideUrlLoading(view, request);
        return super.shouldOverrideUrlLoading(view, request);
    }
}
