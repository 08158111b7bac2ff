/*
 * Relays the WebView's loading progress to the activity reached through its callback, and logs
 * each JavaScript console message with its source, line and level.
 */
package forg;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.forgotpassword.webview.WebViewActivity;

/**
 * Passes the page load progress to the activity and logs JS console messages.
 */
public final class ProgressChromeClient extends WebChromeClient {
    public static interface ChromeCallback {
        WebViewActivity getActivity();
    }

    public ProgressChromeClient(final ChromeCallback owner) {
        this.owner = owner;
    }

    public final ChromeCallback owner;

    @Override
    public void onProgressChanged(final WebView view, final int progress) {
        // Each progress value is passed on unchanged.
        owner.getActivity().updateProgress(progress);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        AsdkLog.v("JS CONSOLE: " + consoleMessage.sourceId() + "@" + consoleMessage.lineNumber() + ": " + consoleMessage.messageLevel() + ": " + consoleMessage.message());
        // Returning the base result keeps the default console handling alongside the log.
        return super.onConsoleMessage(consoleMessage);
    }
}
