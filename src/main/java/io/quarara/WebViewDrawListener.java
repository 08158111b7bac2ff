package io.quarara;

import android.view.ViewTreeObserver;
import android.webkit.WebView;

/**
 * OnDrawListener that runs after each draw pass. Keeps a smoothed scroll estimate updated and asks the page
 * script for the bounds of the redacted elements.
 */
public final class WebViewDrawListener implements ViewTreeObserver.OnDrawListener {

    public final WebViewCustomClient client;
    public final WebView webView;

    public WebViewDrawListener(WebViewCustomClient client, WebView webView) {
        this.client = client;
        this.webView = webView;
    }

    @Override
    public final void onDraw() {
        // Each script request carries a new, increasing draw ID.
        int drawID = client.drawCount.incrementAndGet();
        int scrollX = webView.getScrollX();
        int scrollY = webView.getScrollY();
        // retryCount and injectCount hold the previous scroll position, and loadCount and
        // redactCount hold the smoothed scroll delta per draw.
        int dx = scrollX - client.retryCount.get();
        int dy = scrollY - client.injectCount.get();
        // The newest delta is weighted 0.8. A delta of 10 after a smoothed 5 gives (int) (8 + 1) =
        // 9, and the cast truncates toward zero.
        client.loadCount.set((int) (0.8 * dx + 0.2 * client.loadCount.get()));
        client.redactCount.set((int) (0.8 * dy + 0.2 * client.redactCount.get()));
        client.retryCount.set(scrollX);
        client.injectCount.set(scrollY);
        if (client.isEnabled()) {
            // selectorList is placed inside single quotes in the script.
            webView.evaluateJavascript("window.quararaIOgetRedactedElementsBounds('" + client.selectorList + "', " + drawID + ");", new RedactedBoundsCallback(client));
        }
    }
}
