/*
 * Turns a JSON array of rectangles, given in the page's density-independent units relative to the
 * WebView, into plain overlay views in the WebView's parent that cover those areas. Each call maps
 * the rects to parent coordinates and keys each one by its final pixel bounds. It then keeps views
 * whose key already exists, removes views whose key is gone and adds views for new keys.
 * viewsByKey and redactionViews track the same overlays and are cleared together by the custom
 * client's reset; parentRef records the parent that holds them.
 */
package io.quarara;

import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class WebViewRedactionManager {
    public final HashMap<String, View> viewsByKey;
    public final HashSet<View> redactionViews;
    public final WeakReference webViewRef;
    public WeakReference parentRef;
    /**
     * Display density, used to turn page units into device pixels; for example, 2.75 makes 10
     * units span about 28 px.
     */
    public final float density;

    public WebViewRedactionManager(WebView webView) {
        this.viewsByKey = new HashMap<>();
        this.parentRef = new WeakReference<>(null);
        this.webViewRef = new WeakReference<>(webView);
        this.redactionViews = new HashSet<>();
        this.density = webView.getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Rounds up. With a density of 2.75, a value of 10 gives ceil(27.5) = 28 px. A missing or
     * non-numeric key throws JSONException.
     */
    public final int getScaledPixels(String key, JSONObject rect) throws JSONException {
        return (int) Math.ceil(rect.getDouble(key) * density);
    }

    /**
     * Expects the WebView to still be referenced and attached to a ViewGroup parent, since both
     * are dereferenced without checks. The deltas widen each rect in one direction depending on
     * their sign.
     */
    public final void applyRedactions(JSONArray rects, int totalDeltaX, int totalDeltaY) throws JSONException {
        WebView webView = (WebView) webViewRef.get();
        ViewGroup parent = (ViewGroup) webView.getParent();

        // Calculate the WebView's raw position within the window
        Rect webViewContentRect = new Rect();
        int[] webViewCoordinates = new int[2];
        webView.getLocationInWindow(webViewCoordinates);

        // Calculate the parent's raw position within the window
        int[] parentCoordinates = new int[2];
        parent.getLocationInWindow(parentCoordinates);

        // Subtract the parent's position from the WebView's position to calculate the relative
        // position between them.
        webViewContentRect.left = webViewCoordinates[0] - parentCoordinates[0];
        webViewContentRect.top = webViewCoordinates[1] - parentCoordinates[1];
        // Add this relative offset to the WebView's dimensions to calculate the position, relative to
        // the view's parent, where content should be modified.
        webViewContentRect.right = webViewContentRect.left + webView.getWidth();
        webViewContentRect.bottom = webViewContentRect.top + webView.getHeight();

        HashSet<View> updatedRedactions = new HashSet<>();
        HashMap<String, Pair<View, Rect>> newViews = new HashMap<>();
        for (int i = 0; i < rects.length(); i++) {
            JSONObject rect = rects.getJSONObject(i);
            // A positive delta grows the rect up or left by 3 × delta, and a negative delta grows
            // it down or right. For example, totalDeltaY = 10 moves the top up 30 px and leaves
            // the bottom alone, while totalDeltaY = -10 keeps the top and moves the bottom down 30
            // px.
            Rect bounds = new Rect(
                webViewContentRect.left + getScaledPixels("left", rect) - (3 * Math.abs(Math.max(0, totalDeltaX))),
                webViewContentRect.top + getScaledPixels("top", rect) - (3 * Math.abs(Math.max(0, totalDeltaY))),
                webViewContentRect.left + getScaledPixels("right", rect) + (3 * Math.abs(Math.min(0, totalDeltaX))),
                webViewContentRect.top + getScaledPixels("bottom", rect) + (3 * Math.abs(Math.min(0, totalDeltaY)))
            );
            // The key is the final pixel bounds, such as "12-40-300-88", so an unchanged rect
            // reuses its view and any shift creates a new one. Identical rects in one call share a
            // key and produce a single view.
            String key = bounds.left + "-" + bounds.top + "-" + bounds.right + "-" + bounds.bottom;
            if (!viewsByKey.containsKey(key)) {
                View view = new View(parent.getContext());
                view.setDrawingCacheEnabled(false);
                view.setClickable(false);
                view.setFocusable(false);
                view.setFocusableInTouchMode(false);
                view.setOnTouchListener(null);
                view.setLongClickable(false);
                view.setHapticFeedbackEnabled(false);
                ViewGroup.MarginLayoutParams params;
                // Margins place the view at bounds.left and bounds.top inside the parent. Using
                // each parent's own params type lets that layout apply the margins.
                if (parent instanceof FrameLayout) {
                    params = new FrameLayout.LayoutParams(bounds.width(), bounds.height());
                    params.leftMargin = bounds.left;
                    params.topMargin = bounds.top;
                } else if (parent instanceof RelativeLayout) {
                    params = new RelativeLayout.LayoutParams(bounds.width(), bounds.height());
                    params.leftMargin = bounds.left;
                    params.topMargin = bounds.top;
                } else if (parent instanceof LinearLayout) {
                    params = new LinearLayout.LayoutParams(bounds.width(), bounds.height());
                    params.leftMargin = bounds.left;
                    params.topMargin = bounds.top;
                } else if (parent instanceof ConstraintLayout) {
                    ConstraintLayout.LayoutParams constraintParams = new ConstraintLayout.LayoutParams(bounds.width(), bounds.height());
                    // Constraining the left and top to the parent makes the margins act as offsets
                    // from the parent's origin.
                    constraintParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    constraintParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    constraintParams.leftMargin = bounds.left;
                    constraintParams.topMargin = bounds.top;
                    params = constraintParams;
                } else {
                    params = new ViewGroup.MarginLayoutParams(bounds.width(), bounds.height());
                    params.leftMargin = bounds.left;
                    params.topMargin = bounds.top;
                }
                view.setLayoutParams(params);
                view.bringToFront();
                newViews.put(key, new Pair<>(view, bounds));
            } else {
                // The existing view is kept; adding it here spares it from the cleanup below.
                updatedRedactions.add(viewsByKey.get(key));
            }
        }

        // Cleanup any removed views
        Iterator<Map.Entry<String, View>> itr = viewsByKey.entrySet().iterator();
        // Drops every overlay not matched in this call from the map, the set and the parent. An
        // empty rects array therefore removes all of them.
        while (itr.hasNext()) {
            View view = itr.next().getValue();
            if (!updatedRedactions.contains(view)) {
                itr.remove();
                redactionViews.remove(view);
                parent.removeView(view);
            }
        }

        // Import any new views
        for (Map.Entry<String, Pair<View, Rect>> entry : newViews.entrySet()) {
            String key = entry.getKey();
            Pair<View, Rect> pair = entry.getValue();
            View view = pair.first;
            redactionViews.add(view);
            parent.addView(view);

            Rect bounds = pair.second;
            String parentClassName = parent.getClass().getName();
            // For React Native's view group class, the overlay is laid out at its bounds right
            // away instead of waiting for the parent's layout pass.
            if (parentClassName.equals("com.facebook.react.views.view.ReactViewGroup")) {
                view.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
            }

            viewsByKey.put(key, view);
        }

        // Save the parent reference
        this.parentRef = new WeakReference<>(parent);
    }
}
