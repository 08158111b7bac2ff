/*
 * Updates a VideoFrameReleaseHelper's frame-timing fields when the default display changes. It
 * stores the refresh period in nanoseconds in k and 80 percent of that period in l, or marks both
 * as unset when no display is given.
 */
package app.callbacks;

import android.view.Display;

import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper;

public final class DisplayChangeListener implements VideoFrameReleaseHelper.DisplayHelper.Listener {
    public final VideoFrameReleaseHelper helper;

    public DisplayChangeListener(VideoFrameReleaseHelper videoFrameReleaseHelper) {
        this.helper = videoFrameReleaseHelper;
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper videoFrameReleaseHelper = this.helper;
        videoFrameReleaseHelper.getClass();
        if (display != null) {
            // Example: at 60 Hz, 1e9 / 60 gives 16,666,666 ns, and l becomes 16,666,666 * 80 / 100
            // = 13,333,332. Multiplying before dividing keeps integer precision that dividing by
            // 100 first would lose.
            long refreshPeriodNanos = (long)(1E09 / display.getRefreshRate());
            videoFrameReleaseHelper.k = refreshPeriodNanos;
            videoFrameReleaseHelper.l = refreshPeriodNanos * 80L / 100L;
        } else {
            Log.h("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Long.MIN_VALUE + 1 marks both periods as unset
            videoFrameReleaseHelper.k = -9223372036854775807L;
            videoFrameReleaseHelper.l = -9223372036854775807L;
        }

    }
}
