/*
 * Ties an observed Boolean to a WebViewActivity's progress bar.
 */
package app.callbacks;

import android.app.Activity;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;

import com.valsaro.actions.webview.WebViewActivity;

public final class ProgressObserver implements Observer {
    public final WebViewActivity activity;
    public final ContentLoadingProgressBar progressBar;

    public ProgressObserver(WebViewActivity activity, ContentLoadingProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override //Observer
    public final void onChanged(Object obj) {
        // A null value throws a NullPointerException when unboxed, so the source must emit only
        // true or false.
        Boolean bool = (Boolean) obj;
        int flag = WebViewActivity.DEFAULT_FLAG;
        Activity webViewActivity = activity;
        webViewActivity.getClass();
        // 0 and 8 are View.VISIBLE and View.GONE, so false also removes the bar from the layout.
        progressBar.setVisibility(bool.booleanValue() ? 0 : 8);
        // A false value closes the activity's task
        if (!bool.booleanValue()) {
            webViewActivity.finishAndRemoveTask();
        }
    }
}
