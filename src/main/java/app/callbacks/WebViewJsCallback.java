/*
 * Receives the string result of evaluating JavaScript in a WebView and hands it to the
 * WebViewJavascriptInterface stored as the value of the captured map entry, first logging the
 * entry's key as the function name.
 */
package app.callbacks;

import android.webkit.ValueCallback;

import com.adobe.marketing.mobile.messaging.internal.WebViewJavascriptInterface;
import com.adobe.marketing.mobile.services.Log;

import java.util.Map;

public final class WebViewJsCallback implements ValueCallback {
    public final Map.Entry entry;

    public WebViewJsCallback(Map.Entry entry) {
        this.entry = entry;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // The cast accepts null, which is passed on to run unchanged.
        String result = (String) obj;
        Object[] args = new Object[1];
        Map.Entry entry = this.entry;
        args[0] = entry.getKey();
        Log.a("Messaging", "Message", "Running javascript callback for javascript function (%s)", args);
        ((WebViewJavascriptInterface) entry.getValue()).run(result);
    }
}
