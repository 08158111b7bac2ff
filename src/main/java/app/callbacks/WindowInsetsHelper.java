/*
 * Static wrappers around window-inset, system-bar and ImageSpan APIs that Android added in API
 * level 30, so callers need a level check before calling them.
 */
package app.callbacks;

import android.graphics.Insets;
import android.text.style.ImageSpan;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {
    /**
     * For example, appearance 8 sets bit 8 and clears bit 16, and appearance 0 clears both.
     */
    public static void applySystemBarsAppearance(WindowInsetsController windowInsetsController, int appearance) {
        // Only bits inside mask 24 change; bits of appearance outside that mask are ignored.
        windowInsetsController.setSystemBarsAppearance(appearance, 24);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        // durationMillis is in milliseconds; typeMask selects which inset types the animation
        // covers.
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void noOp() {
    }

    public static void clearContentDescription(ImageSpan imageSpan) {
        imageSpan.setContentDescription("");
    }

    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }
}
