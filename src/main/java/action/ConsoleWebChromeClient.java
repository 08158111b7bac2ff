/*
 * Bridges WebView callbacks. JavaScript console messages go to the verbose log, and page-load
 * progress goes to the ProgressListener given at construction.
 */
package action;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;


public final class ConsoleWebChromeClient extends WebChromeClient {
    public final ProgressListener progressListener;

    public ConsoleWebChromeClient(final ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public final boolean onConsoleMessage(final ConsoleMessage cm) {

        // Output looks like "JS CONSOLE: source@12: ERROR: text", built from the source id, line
        // number, level and message.
        final String msg = "JS CONSOLE: " + cm.sourceId() + "@" + cm.lineNumber() + ": " + cm.messageLevel() + ": " + cm.message();
        AsdkLog.v(msg);
        // Returns the default handler's result, so default console handling is kept.
        return super.onConsoleMessage(cm);
    }

    @Override
    public final void onProgressChanged(final WebView view, int newProgress) {
        // newProgress is the WebView's 0 to 100 load percentage, passed on unchanged.
        this.progressListener.onProgress(newProgress);
    }

    public interface ProgressListener {
        void onProgress(int newProgress);
    }

}
