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
    }

    /**
     * The activity is looked up through the owner on each callback rather than held directly.
     */
    public ProgressChromeClient(final WebViewActivity.ChromeOwner owner) {
        this.owner = owner;
    }

    public final WebViewActivity.ChromeOwner owner;

    @Override
    public void onProgressChanged(final WebView view, final int progress) {
        owner.getActivity().updateProgress(progress);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        AsdkLog.v("JS CONSOLE: " + consoleMessage.sourceId() + "@" + consoleMessage.lineNumber() + ": " + consoleMessage.messageLevel() + ": " + consoleMessage.message());
        // Returning the default result keeps the platform's own console handling after logging.
        return super.onConsoleMessage(consoleMessage);
    }
}
