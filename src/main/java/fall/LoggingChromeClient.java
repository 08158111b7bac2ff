/*
 * Web chrome client that logs each JavaScript console message with its source and line, and
 * mirrors page load progress onto the host activity's progress bar.
 */
package fall;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.fallbackloginsdk.view.FallbackLoginWebViewActivity;
import com.valsaro.fallbackloginsdk.view.WebChromeHost;

public final class LoggingChromeClient extends WebChromeClient {
    public final WebChromeHost host;

    public interface ChromeHost {
    }

    public LoggingChromeClient(WebChromeHost webChromeHost) {
        // The host supplies the activity whose progress bar is driven in onProgressChanged.
        host = webChromeHost;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        AsdkLog.v("JS CONSOLE: " + consoleMessage.sourceId() + "@" + consoleMessage.lineNumber() + ": " + consoleMessage.messageLevel() + ": " + consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        FallbackLoginWebViewActivity activity = host.activity;
        // The bar is shown when loading starts at 0 and hidden at 100. Values in between only
        // update its progress.
        if (newProgress == 0) {
            activity.progressBar.setVisibility(View.VISIBLE);
        } else if (newProgress == 100) {
            activity.progressBar.setVisibility(View.INVISIBLE);
        }
        activity.progressBar.setProgress(newProgress);
    }
}
