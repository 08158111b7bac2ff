package sign;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import app.callbacks.SignUpMenuListener;

/**
 * Logs page console output and relays load progress to the sign-up listener.
 */
public final class ProgressWebChromeClient extends WebChromeClient {
    public final ProgressListener listener;

    public ProgressWebChromeClient(final SignUpMenuListener listener) {
        this.listener = listener;
    }

    /** Forward JS console output to the verbose log as "JS CONSOLE: …". */
    @Override
    public final boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
        StringBuilder sb = new StringBuilder();
        sb.append("JS CONSOLE: ");
        // Example: "JS CONSOLE: page.js@12: ERROR: x is undefined".
        sb.append(consoleMessage.sourceId()).append("@").append(consoleMessage.lineNumber());
        sb.append(": ");
        sb.append(consoleMessage.messageLevel()).append(": ");
        sb.append(consoleMessage.message());
        AsdkLog.v(sb.toString());
        // Returns the default result so the WebView's own console handling still applies.
        return super.onConsoleMessage(consoleMessage);
    }

    /** Forward WebView page-load progress (0-100) to the listener. */
    @Override
    public final void onProgressChanged(WebView view, int progress) {
        // Values are passed on unchanged. SignUpWebViewClient separately reports 100 when a page
        // finishes.
        listener.onProgress(progress);
    }

    /** Listener for {@link WebView} page-load progress events. */
    public interface ProgressListener {
        void onProgress(int progress);
    }
}
