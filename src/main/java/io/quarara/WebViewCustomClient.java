/*
 * Holds the redaction state for one WebView and reacts to page loads. At construction it joins the
 * selectors into one comma-separated string, injects the redaction script if a URL is already
 * loaded, and turns off hardware layers and overscroll, saving the old values. Each page start
 * clears the counters, the draw listener and all overlay views; each page finish posts a task that
 * installs the listener. A successful injection also installs the draw listener, but only while
 * none is installed. Redaction is enabled only when the joined selector string is non-empty.
 */
package io.quarara;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

final class WebViewCustomClient extends WebViewClient {

    /**
     * The layer type applied at construction: LAYER_TYPE_NONE, meaning neither a hardware nor a
     * software layer.
     */
    public static final int INITIAL_LAYER_STATE = View.LAYER_TYPE_NONE;

    /**
     * The WebView's parent when last checked. The tracker compares it with the current parent to
     * detect re-parenting and then replaces it.
     */
    public WeakReference parentRef;
    public WebViewDrawListener drawListener;
    public ViewTreeObserver treeObserver;
    public final WebViewRedactionManager redactionManager;
    public final String selectorList;
    public final WeakReference webViewRef;
    public final AtomicInteger drawCount = new AtomicInteger(0);
    public final AtomicInteger lastDrawId = new AtomicInteger(-1);
    public final AtomicInteger retryCount = new AtomicInteger(0);
    public final AtomicInteger loadCount = new AtomicInteger(0);
    public final AtomicInteger injectCount = new AtomicInteger(0);
    public final AtomicInteger redactCount = new AtomicInteger(0);

    // State to restore when unproxying
    public final int savedLayerType;
    /**
     * Restored by the tracker on unproxy. Overscroll is restored only when redaction is enabled,
     * because the constructor changed it only in that case.
     */
    public final int savedOverScrollMode;

    public WebViewCustomClient(WebView webView, String[] selectorList) {
        super();
        this.redactionManager = new WebViewRedactionManager(webView);
        // For example, {"input", ".secret"} becomes "input, .secret". An empty array gives "",
        // which makes isEnabled false.
        this.selectorList = String.join(", ", selectorList);
        this.webViewRef = new WeakReference<>(webView);
        // The parent is captured now so that a later re-parenting can be noticed by the tracker.
        this.parentRef = new WeakReference<>((ViewGroup) webView.getParent());

        // If the WebView already has a URL loaded, inject the JavaScript required for redaction.
        if (webView.getUrl() != null && isEnabled()) {
            injectRedactionScript(webView.getContext(), webView);
        }

        // Disable hardware layers
        savedLayerType = webView.getLayerType();
        webView.setLayerType(INITIAL_LAYER_STATE, null);

        // Disable overscroll (glow + stretch effects)
        savedOverScrollMode = webView.getOverScrollMode();
        if (isEnabled()) {
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    /**
     * Reads the asset in 1024-byte chunks into memory, decodes it as UTF-8 and evaluates it in the
     * page; the callback then installs the draw listener. An IOException is logged and nothing is
     * evaluated, and the stream is closed whenever it was opened.
     */
    public final void injectRedactionScript(Context context, WebView webView) {
        String js = null;

        InputStream webViewScriptStream = null;
        try {
            // A return inside the try still runs the finally block, where the stream is still
            // null, so no close is attempted.
            if (!isEnabled()) return;
            webViewScriptStream = context.getAssets().open("webViewRedaction.js");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = webViewScriptStream.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            js = out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException ex) {
            Log.w("QuararaIO", "Failed to load JavaScript from file", ex);
        } finally {
            if (webViewScriptStream != null) {
                try {
                    webViewScriptStream.close();
                } catch (IOException e) {
                    Log.w("QuararaIO", "Failed to close input stream", e);
                }
            }
        }

        if (js != null) {
            webView.evaluateJavascript(js, new ScriptInjectionCallback(this, webView));
        }
    }

    /**
     * Returns a boxed Boolean; callers unbox it in their conditions.
     */
    public final Boolean isEnabled() {
        return !this.selectorList.isEmpty();
    }

    public final void installDrawListener(WebView webView) {
        // Ensure that the draw listener has been installed
        if (this.drawListener == null && isEnabled()) {
            treeObserver = webView.getViewTreeObserver();
            drawListener = new WebViewDrawListener(this, webView);
            treeObserver.addOnDrawListener(drawListener);
        }
    }

    /**
     * Called on every page start and by the tracker on re-parenting or unproxy. It detaches the
     * draw listener, removes each overlay from the parent the redaction manager last recorded, and
     * empties both collections, so the next applyRedactions starts with no overlays.
     */
    public final void resetState() {
        Log.v("QuararaIO", "WebViewCustomClient: Resetting state");
        drawCount.set(0);
        lastDrawId.set(-1);

        // If removal throws, both fields keep their values, so installDrawListener will not attach
        // a second listener.
        if (treeObserver != null && drawListener != null) {
            try {
                treeObserver.removeOnDrawListener(drawListener);
                drawListener = null;
                treeObserver = null;
            } catch (Exception ex) {
                Log.w("QuararaIO", "WebViewCustomClient: Failed to remove draw listener", ex);
            }
        }

        // Remove all redaction views from their parent
        ViewGroup parent = (ViewGroup) redactionManager.parentRef.get();
        HashSet<View> redactionViews = redactionManager.redactionViews;
        if (parent != null) {
            for (View v : redactionViews) {
                parent.removeView(v);
            }
        }
        redactionViews.clear();
        redactionViews.clear();
        redactionManager.viewsByKey.clear();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The task is posted rather than run here, so the listener is installed on a later pass of
        // the view's message queue. The value 8 is passed to the runnable unchanged.
        view.post(new WebViewInstallListenerRunnable(8, this, view));
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        resetState();
        super.onPageStarted(view, url, favicon);
    }
}
