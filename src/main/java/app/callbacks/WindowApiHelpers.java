/*
 * Static wrappers around newer Android media-codec and window-insets APIs.
 */
package app.callbacks;

import android.graphics.Insets;
import android.media.MediaCodecInfo;
import android.view.WindowInsets;

public abstract class WindowApiHelpers {
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint() {
        // A performance point of 1280 by 720 pixels at 60 frames per second.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static WindowInsets.Builder newInsetsBuilder(WindowInsets windowInsets) {
        // The builder starts from the values of the given insets.
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setGestureInsets(WindowInsets.Builder builder, Insets insets) {
        // Changes the passed builder in place and returns nothing, so the caller must still build
        // the insets.
        builder.setSystemGestureInsets(insets);
    }
}
