/*
 * Measures the gap between consecutive Choreographer frame callbacks and reports gaps longer than
 * a threshold, in microseconds, to a callback. start resets the previous frame time and posts this
 * object as a frame callback. doFrame re-posts itself after every frame, so measuring continues
 * until stop removes it. The first frame after start only records a timestamp, because
 * lastFrameTime is then -1.
 */
package com.instabug.apm.uitrace;

import android.view.Choreographer;

import com.instabug.apm.di.ApmServiceLocator;
import com.instabug.apm.handler.uitrace.FrameDropCallback;
import com.instabug.library.diagnostics.nonfatals.NonFatalsLogger;

import java.util.concurrent.TimeUnit;

/**
 * Reports frames that take longer than a threshold to a callback.
 */
public class FrameDropMonitor implements FrameMonitor, Choreographer.FrameCallback {

    public final FrameDropCallback callback;
    public final Choreographer choreographer;

    /**
     * -1 marks that no frame has been seen yet; doFrame treats any value not above zero as having
     * no previous frame.
     */
    public long lastFrameTime = -1;
    public final float dropThresholdMicros;

    public FrameDropMonitor(FrameDropCallback callback, float dropThresholdMicros) {
        this.callback = callback;
        this.dropThresholdMicros = dropThresholdMicros;
        this.choreographer = Choreographer.getInstance();
    }

    @Override
    public final void start() {
        lastFrameTime = -1;
        choreographer.postFrameCallback(this);
    }

    @Override
    public final void stop() {
        choreographer.removeFrameCallback(this);
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        try {
            // This is computed before the hasLastFrame check, so on the first frame the difference
            // is meaningless and is discarded. Example: frames at 16,000,000 and 50,000,000 ns
            // give 34,000 µs, which is reported if the threshold is 16,000.
            long frameTimeMicros = TimeUnit.NANOSECONDS.toMicros(frameTimeNanos - lastFrameTime);
            boolean hasLastFrame = lastFrameTime > 0;

            if (callback != null && hasLastFrame && frameTimeMicros > dropThresholdMicros) {
                callback.onFrameDrop(frameTimeMicros);
            }
            lastFrameTime = frameTimeNanos;
        } catch (Throwable throwable) {
            try {
                String error = throwable.getMessage();
                ApmServiceLocator.getLogger().logError(error);

                NonFatalsLogger.reportNonFatal(0, "couldn't call callback.onFrameDrop¬", throwable);
            } catch (Throwable loggingError) {
                // Re-posts before rethrowing so that a failure while logging does not end frame
                // monitoring.
                choreographer.postFrameCallback(this);
                throw loggingError;
            }
        }
        // Re-posting is needed because a Choreographer frame callback fires only once per post.
        choreographer.postFrameCallback(this);
    }
}
