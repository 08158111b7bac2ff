/*
 * Runnable that hands one SurfaceRequest.TransformationInfo to a TransformationInfoListener
 * through its b method, so the delivery can be posted to whatever executor runs it. Both kinds do
 * the same thing.
 */
package app.callbacks;

import android.util.Range;

import androidx.camera.core.SurfaceRequest;

public final class TransformationDispatcher implements Runnable {
    public final int kind;

    public final SurfaceRequest.TransformationInfoListener listener;
    /**
     * Listener and info are fixed at construction, so running the same instance twice delivers the
     * same info twice.
     */
    public final SurfaceRequest.TransformationInfo info;

    public TransformationDispatcher(SurfaceRequest.TransformationInfoListener transformationInfoListener, SurfaceRequest.TransformationInfo transformationInfo, int i) {
        this.kind = i;
        this.listener = transformationInfoListener;
        this.info = transformationInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        SurfaceRequest.TransformationInfo transformationInfo = this.info;
        SurfaceRequest.TransformationInfoListener transformationInfoListener = this.listener;
        switch (i) {
            case 0:
                Range range = SurfaceRequest.m;
                transformationInfoListener.b(transformationInfo);
                return;
            default:
                Range range2 = SurfaceRequest.m;
                transformationInfoListener.b(transformationInfo);
                return;
        }
    }
}
