/*
 * Drives a progress indicator and reports failures for a WebView: page start shows progress, page
 * finish hides it, and each network, HTTP or SSL error is logged through Timber as an ErrorEvent.
 * Network errors in the main frame and every SSL error also notify the DoNotSellCallbacks passed
 * in, while HTTP errors are only logged.
 */
package com.valsaro.tmte.models.donotsell;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valsaro.tmte.controller.settings.donotsell.DoNotSellCallbacks;
import com.valsaro.tmte.controller.settings.donotsell.ErrorDetails;
import com.valsaro.tmte.controller.settings.donotsell.ErrorEvent;
import com.valsaro.tmte.utils.LaunchUtils;

import timber.log.Timber;

/**
 * Web client for the do not sell page that reports load errors
 */

public class DnsInterceptWebClient extends WebViewClient {

    /**
     * This is called without a null check, so it must be non-null by the time a main-frame or SSL
     * error arrives.
     */
    private DoNotSellCallbacks doNotSellError;

    public DnsInterceptWebClient(DoNotSellCallbacks doNotSellError) {
        this.doNotSellError = doNotSellError;
    }

    /**
     * Copies the code and description into ErrorDetails only when they are non-empty; blank values
     * leave those fields at the ErrorDetails defaults.
     */
    private void logException(String errorCode, String errorDescription) {
        ErrorDetails errorDetails = new ErrorDetails();
        if (!TextUtils.isEmpty(errorCode)) {
            errorDetails.setErrorCode(errorCode);
        }
        if (!TextUtils.isEmpty(errorDescription)) {
            errorDetails.setErrorDescription(errorDescription);
        }
        Timber.e(new ErrorEvent(errorDetails));
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        LaunchUtils.hideProgress();
        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap favIcon) {
        // Progress is tied to the WebView's context, and onPageFinished hides it, so each start is
        // expected to be followed by a finish.
        LaunchUtils.showProgress(webView.getContext());
        super.onPageStarted(webView, s, favIcon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failures of subresources such as images are logged but do not raise the page-level error
        // callback.
        if (request.isForMainFrame()) {
            doNotSellError.onDoNotSellError();
        }
        // String.valueOf turns a null description into the text "null", which is not empty and so
        // is recorded as the description.
        logException(String.valueOf(error.getErrorCode()), String.valueOf(error.getDescription()));
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse error) {
        super.onReceivedHttpError(view, request, error);
        // Only logged: a status of 404 becomes "404", and a null reason phrase leaves the
        // description unset.
        logException(String.valueOf(error.getStatusCode()), error.getReasonPhrase());
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default superclass handling cancels the load; the callback then fires for any SSL
        // error, whatever frame it came from.
        super.onReceivedSslError(view, handler, error);
        doNotSellError.onDoNotSellError();
        logException(String.valueOf(error.getPrimaryError()), error.toString());
    }

}
