/*
 * Static wrappers that each make one direct call into a platform or ViewPager2 API. They cover
 * WindowInsets.Builder inset setters, a view's transition alpha and visibility, two builder
 * constructors, and saving attribute data for a styleable. No method checks the platform version,
 * so callers may only reach them where these APIs exist.
 */
package app.callbacks;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.net.wifi.WifiNetworkSuggestion;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import androidx.viewpager2.widget.ViewPager2;

public abstract class WindowCompatHelper {
    /**
     * Sets the system window insets on the builder. Any WindowInsets later built from it reports
     * these insets.
     */
    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    /**
     * Changes only the view's transition alpha, and the value returned by getAlpha stays as it
     * was.
     */
    public static void setTransitionAlpha(float alpha, View view) {
        view.setTransitionAlpha(alpha);
    }

    public static void setTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    /**
     * Returns a new, empty builder on each call, so nothing is shared between callers.
     */
    public static WifiNetworkSuggestion.Builder newWifiNetworkSuggestionBuilder() {
        return new WifiNetworkSuggestion.Builder();
    }

    /**
     * Each call yields an independent builder that starts with no insets set.
     */
    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * Passes 0 for both the default style attribute and the default style resource, so the saved
     * data names no default style.
     */
    public static void saveAttributeDataForStyleable(ViewPager2 viewPager2, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray) {
        viewPager2.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 0, 0);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
}
