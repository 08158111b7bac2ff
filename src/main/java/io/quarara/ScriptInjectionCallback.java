/*
 * Receives the result of evaluating the redaction script in a WebView. A non-null result logs
 * success and asks the owning custom client to install its draw listener, while null only logs a
 * failure.
 */
package io.quarara;

import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public final class ScriptInjectionCallback implements ValueCallback {
    public final WebViewCustomClient customClient;
    public final WebView webView;

    public ScriptInjectionCallback(WebViewCustomClient customClient, WebView webView) {
        this.customClient = customClient;
        this.webView = webView;
    }

    @Override
    public final void onReceiveValue(Object arg) {
        // evaluateJavascript hands its result over as a String, so this cast holds for its
        // callbacks.
        String result = (String) arg;
        if (result != null) {
            Log.v("QuararaIO", "WebViewCustomClient: JavaScript injected successfully");
            customClient.installDrawListener(webView);
        } else {
            Log.v("QuararaIO", "WebViewCustomClient: JavaScript injection failed");
        }
    }
}
