/*
 * Attaches redaction clients to WebViews and reports which views should be masked. proxyWebView
 * wraps the current client in a proxy that carries a new custom client. getRedactedViews proxies
 * on demand and resets state when the WebView's parent changes. It returns the overlay views, or
 * the whole WebView while any overlay is not yet laid out. The unproxy methods reset state,
 * restore layer and overscroll settings and put the previous client back. Reading the current
 * client requires the GET_WEB_VIEW_CLIENT feature; without it the client reads as null, so every
 * WebView looks unproxied.
 */
package io.quarara;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

final class WebViewTrackerManager {

    /**
     * WebViews to unproxy for an activity in addition to those found by walking its view tree.
     */
    public final HashMap<Activity, Set<WebView>> webViewsByActivity = new HashMap<>();
    /**
     * Weak keys let the entry for a garbage-collected WebView disappear.
     */
    public final WeakHashMap<WebView, WebViewCustomClient> clientsByWebView = new WeakHashMap<>();
    public final boolean supported;

    public WebViewTrackerManager() {
        supported = WebViewFeature.isFeatureSupported(WebViewFeature.GET_WEB_VIEW_CLIENT);
        if (!supported) {
            Log.w("QuararaIO", "WebView Redaction is not supported on this device. All webviews will be fully redacted.");
        }
    }

    /**
     * Depth-first walk; the search stops at a WebView and does not look inside its children.
     */
    public static void collectWebViews(ViewGroup parent, HashSet<WebView> views) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof WebView) {
                views.add((WebView) child);
            } else if (child instanceof ViewGroup) {
                collectWebViews((ViewGroup) child, views);
            }
        }
    }

    public static WebViewClient getWebViewClient(WebView webView) {
        return WebViewFeature.isFeatureSupported(WebViewFeature.GET_WEB_VIEW_CLIENT) ? WebViewCompat.getWebViewClient(webView) : null;
    }

    public final void proxyWebView(WebView webView) {
        WebViewClient currentClient = getWebViewClient(webView);
        // WebViews that are already proxied are skipped, so repeated calls don't stack proxies.
        // currentClient may be null, which the proxy treats as having no delegate.
        if (!(currentClient instanceof WebViewClientProxy)) {
            QuararaIO quarara = QuararaIO.instance;
            String[] selectors;
            // The shared instance is locked only while the selector array reference is read.
            synchronized (quarara) {
                selectors = quarara.webViewRedactionSelectors;
            }
            WebViewCustomClient customClient = new WebViewCustomClient(webView, selectors);
            clientsByWebView.put(webView, customClient);
            webView.setWebViewClient(new WebViewClientProxy(customClient, currentClient));
        }
    }

    /**
     * didRecurse allows one retry. The first call proxies and retries, and if the client still
     * does not read as the proxy (for example, when the feature is unsupported), an empty set is
     * returned.
     */
    public final Set<View> getRedactedViews(WebView webView, boolean didRecurse) {
        WebViewClient client = getWebViewClient(webView);
        if (!(client instanceof WebViewClientProxy)) {
            proxyWebView(webView);
            if (didRecurse) {
                Log.w("QuararaIO", "Could not set webview client after recursion.");
                return new HashSet<>();
            } else {
                return getRedactedViews(webView, true);
            }
        } else {
            WebViewCustomClient customClient = ((WebViewClientProxy) client).customClient;
            if (!customClient.isEnabled()) {
                return new HashSet<>();
            }
            WeakReference webViewRef = customClient.webViewRef;
            WebView currentWebView = (WebView) webViewRef.get();
            if (currentWebView == null) {
                // The WebView has been collected, so its overlays are cleared and the check below
                // returns an empty set.
                customClient.resetState();
            } else if (customClient.parentRef.get() != currentWebView.getParent()) {
                customClient.resetState();
                Log.v("QuararaIO", "WebViewCustomClient: Parent view has changed");
                customClient.parentRef = new WeakReference<>((ViewGroup) currentWebView.getParent());
                customClient.installDrawListener(currentWebView);
            }
            if (webViewRef.get() != null) {
                // This is the manager's live set, returned without copying.
                HashSet<View> redactedViews = customClient.redactionManager.redactionViews;
                for (View view : redactedViews) {
                    // Until an overlay has been laid out it has no valid position, so the whole
                    // WebView is returned instead. For example, overlays added moments ago on this
                    // frame fall into this case.
                    if (!view.isLaidOut()) {
                        redactedViews = null;
                        break;
                    }
                }
                if (redactedViews == null) {
                    // Some redaction view isn't laid out yet, so redact the whole webview.
                    redactedViews = new HashSet<View>() {{
                        add((View) customClient.webViewRef.get());
                    }};
                }
                return redactedViews;
            } else {
                return new HashSet<>();
            }
        }
    }

    public final void unproxyActivity(Activity activity) {
        HashSet<WebView> webViews = new HashSet<>();
        collectWebViews((ViewGroup) activity.getWindow().getDecorView(), webViews);
        if (webViewsByActivity.containsKey(activity)) {
            Set<WebView> trackedWebViews = webViewsByActivity.get(activity);
            // containsKey already passed, but a key mapped to null would throw here.
            Objects.requireNonNull(trackedWebViews);
            webViews.addAll(trackedWebViews);
        }
        for (WebView webView : webViews) {
            unproxyWebView(webView);
        }
    }

    public final void unproxyWebView(WebView webView) {
        WebViewClient wrapper = getWebViewClient(webView);
        // Only proxied WebViews have state to restore; the map entry is removed in every case.
        if (wrapper instanceof WebViewClientProxy) {
            WebViewClientProxy proxyClient = (WebViewClientProxy) wrapper;
            WebViewCustomClient client = proxyClient.customClient;
            client.resetState();
            WebView oldWebView = (WebView) client.webViewRef.get();
            if (oldWebView != null) {
                oldWebView.setLayerType(client.savedLayerType, null);
                if (client.isEnabled()) {
                    // Overscroll is restored only when enabled, because the constructor changed it
                    // only then.
                    oldWebView.setOverScrollMode(client.savedOverScrollMode);
                }
            }
            // Puts back the client the proxy wrapped, which may be null.
            webView.setWebViewClient(proxyClient.delegate);
        }
        clientsByWebView.remove(webView);
    }
}
