package com.azure.android.communication.calling;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * View containers used to display remote participant and local device video streams
 */
@SuppressLint({})
public final class VideoStreamRendererView extends FrameLayout
        implements TextureView.SurfaceTextureListener, IInternalPreviewRenderer.Callback, VideoOrientationManager.OrientationChangedCallback {

    private final Context context;
    private final VideoStreamView videoStreamView;
    private boolean disposed = false;

    // Attaching videoStreamView is posted to the main looper, so the child appears only after the
    // current main-thread work finishes, even when this is constructed on the main thread.
    public VideoStreamRendererView(Context context, VideoStreamView videoStreamView) {
        super(context);

        this.context = context;
        this.videoStreamView = videoStreamView;

        //Clip the view children to prevent them from rendering outside of its boundaries
        this.setClipChildren(true);

        //Clip the view outline to prevent view outside of its boundaries
        this.setClipToOutline(true);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ViewActionRunnable(this, videoStreamView));
    }

    public void updateScalingMode(final ScalingMode scalingMode) {
        //Update VideoStreamView
        videoStreamView.UpdateScalingMode(scalingMode);
    }

    /**
     * Removes the child view.
     * Does nothing if called subsequent times.
     */
    public void dispose() {
        // The flag turns repeat calls into no-ops. The removal is posted, so the child is still
        // attached when dispose returns.
        if (disposed) {
            return;
        }

        disposed = true;

        Handler handler = new Handler(Looper.getMainLooper());
        // Kind 2 routes to runDispose.
        handler.post(new ViewLifecycleRunnable(this, 2));
    }

    @Override
    public void onFrameSizeChanged(SurfaceTexture surfaceTexture, int newWidth, int newHeight) {

    }

    @Override
    public void onPreviewSurfaceUnset(SurfaceTexture surface) {

    }

    // Always reports true, whatever the disposed state.
    public boolean isRendering() {
        return true;
    }

    // Override from TextureView.SurfaceTextureListener
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
    }

    // Override from TextureView.SurfaceTextureListener
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false leaves releasing the SurfaceTexture to the caller, per the TextureView
        // listener contract.
        return false;
    }

    // Override from TextureView.SurfaceTextureListener
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    // Override from TextureView.SurfaceTextureListener
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    // Override from VideoOrientationManager.OrientationChangedCallback
    @Override
    public void onOrientationChanged(int deviceOrientation) {
    }

    // Entry points for the posted runnables, so they run on the main thread.
    public static void runDispose(VideoStreamRendererView videoStreamRendererView) {
        videoStreamRendererView.removeStreamView();
    }

    public static void runAddView(VideoStreamRendererView videoStreamRendererView,
                                  VideoStreamView videoStreamView) {
        videoStreamRendererView.addStreamView(videoStreamView);
    }

    private void removeStreamView() {
        removeView(videoStreamView);
    }

    private void addStreamView(VideoStreamView videoStreamView) {
        this.addView(videoStreamView);
    }
}
