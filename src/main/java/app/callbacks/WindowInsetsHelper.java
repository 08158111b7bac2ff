package app.callbacks;

import android.graphics.Insets;
import android.text.style.ImageSpan;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

/**
 * Static wrappers around platform window-insets and span calls.
 */
public abstract class WindowInsetsHelper {
    public static void applySystemBarsAppearance(WindowInsetsController windowInsetsController, int i) {
        // Only bits inside mask 24 change; bits of i outside that mask are ignored.
        windowInsetsController.setSystemBarsAppearance(i, 24);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }

    public static WindowInsetsAnimation createAnimation(int i, Interpolator interpolator, long j) {
        return new WindowInsetsAnimation(i, interpolator, j);
    }

    public static void noOp() {
    }

    public static void clearContentDescription(ImageSpan imageSpan) {
        imageSpan.setContentDescription("");
    }

    public static void setInsets(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsets(i, insets);
    }
}
