/*
 * Base FrameLayout that hosts a TextureView, assigned outside this class, and shows the video
 * frame with the frame's aspect ratio inside the view's bounds. Add, remove and scale requests
 * change fields at once but post the view-tree work to the main looper. There,
 * ViewLifecycleRunnable and ViewActionRunnable call back into the static run methods. Scaling
 * reruns on every resize or mode change, and is skipped until a TextureView and a non-zero w by h
 * exist.
 */
package com.azure.android.communication.calling;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.util.LinkedList;
import java.util.Queue;

/**
 * View containers used to display remote participant and local device video streams
 */
abstract class VideoStreamView extends FrameLayout {
    private static final String TAG = "VideoStreamView";

    protected ScalingMode scalingMode;

    /**
     * Video frame width and height. Either being 0 makes ScaleTextureView stop early, which also
     * keeps its ratios from dividing by zero.
     */
    protected int w, h;

    /**
     * Used only for a diagnostic log: a scaled size within 5 units of the view size on both axes
     * counts as a matching aspect ratio.
     */
    private static final float VIEW_SIZE_THRESHOLD = 5.0f;

    protected StreamSize streamSize = null;

    protected TextureView textureView;

    /**
     * FIFO of TextureViews for the main thread. AddTextureView enqueues one, the posted add only
     * peeks the head, and the posted remove takes the head off, so adds and removes pair up in
     * order.
     */
    protected Queue<TextureView> textureViewQueue;

    protected Context context;

    protected RendererListener callback;

    protected SurfaceTexture surfaceTexture;

    public VideoStreamView(Context context, ScalingMode scalingMode) {
        super(context);
        this.context = context;
        this.scalingMode = scalingMode;
        textureViewQueue = new LinkedList<>();

        //Clip the view children to prevent them from rendering outside of its boundaries
        this.setClipChildren(true);

        //Clip the view outline to prevent view outside of its boundaries
        this.setClipToOutline(true);
    }

    public TextureView GetTextureView() {
        return this.textureView;
    }

    public StreamSize GetVideoFrameSize() {
        return streamSize;
    }

    public void AddTextureView() {
        textureViewQueue.add(textureView);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ViewLifecycleRunnable(this, 0));
    }

    /**
     * The listener is detached and the field nulled at once, so later scaling calls see no
     * TextureView; removal from the layout waits for the main thread.
     */
    public void RemoveTextureView() {
        if (textureView != null) {
            textureView.setSurfaceTextureListener(null);
            textureView = null;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ViewLifecycleRunnable(this, 1));
    }

    public abstract String GetCorrelationId();

    public void ScaleTextureView() {
        Log.debug1(TAG, "ScaleTextureView, videoId: %s, scaling TextureView: %d", GetCorrelationId(), System.identityHashCode(textureView));

        if (textureView == null) {
            Log.debug1(TAG,
                    "ScaleTextureView, videoId: %s, scaling aborted due to invalid TextureView",
                    GetCorrelationId()
            );
            return;
        }

        if (w == 0 || h == 0) {
            Log.debug1(TAG, "ScaleTextureView, videoId: %s, scaling aborted due to invalid video frame size", GetCorrelationId());
            return;
        }

        float viewWidth = this.getWidth();
        float viewHeight = this.getHeight();
        Log.debug1(TAG, "ScaleTextureView, videoId: %s, calculation parameters, view w: %f x h: %f, video frame w: %d x h: %d", GetCorrelationId(), viewWidth, viewHeight, w, h);

        // Example: a 1080 by 1920 view showing a 640 by 480 frame gives a widthRatio of 1.6875 and
        // a heightRatio of 4.0.
        float widthRatio = viewWidth / w;
        float heightRatio = viewHeight / h;

        float scale = 0.0f;

        // FIT takes the smaller ratio so the whole frame fits inside the view. CROP takes the
        // larger ratio so the frame fills the view and the overflow is cut off.
        switch (scalingMode) {
            case FIT:
                Log.debug1(TAG, "ScaleTextureView, videoId: %s, fitting video frame", GetCorrelationId());
                scale = Math.min(widthRatio, heightRatio);
                break;
            case CROP:
                Log.debug1(TAG, "ScaleTextureView, videoId: %s, cropping video frame", GetCorrelationId());
                scale = Math.max(widthRatio, heightRatio);
                break;
            default:
                break;
        }

        float scaledWidth = w * scale;
        float scaledHeight = h * scale;
        // A TextureView stretches its content to its own bounds, and addView gives it
        // FrameLayout's default fill-parent size. Dividing by the view size undoes that stretch.
        // In the example, FIT gives 1080 by 810 with factors 1.0 and 0.421875, and CROP gives 2560
        // by 1920 with factors about 2.370 and 1.0.
        float scaledXFactor = scaledWidth / viewWidth;
        float scaledYFactor = scaledHeight / viewHeight;
        Log.debug1(TAG,
            "ScaleTextureView, videoId: %s, scale factor: %f, scaled w: %f x h: %f, scaled x: %f, y: %f",
            GetCorrelationId(),
            scale,
            scaledWidth, scaledHeight,
            scaledXFactor, scaledYFactor
        );

        if ((Math.abs(scaledWidth - viewWidth) < VIEW_SIZE_THRESHOLD) && (Math.abs(scaledHeight - viewHeight) < VIEW_SIZE_THRESHOLD)) {
            Log.debug1(TAG, "ScaleTextureView, videoId: %s, Scaled w x h are almost the same meaning the video view container matches the video frame aspect ratio", GetCorrelationId());
        }

        Matrix transform = new Matrix();
        transform.postScale(scaledXFactor, scaledYFactor, viewWidth / 2, viewHeight / 2);

        Handler handler = new Handler(Looper.getMainLooper());
        // Views may only be changed on the main thread, so the matrix is applied in a posted
        // runnable that reads textureView again when it runs.
        handler.post(new ViewActionRunnable(this, transform));
    }

    public void UpdateScalingMode(final ScalingMode scalingMode) {
        Log.debug1(TAG, "UpdateScalingMode, videoId: %s, new mode: %d, old mode: %d", GetCorrelationId(), scalingMode.ordinal(), this.scalingMode.ordinal());
        this.scalingMode = scalingMode;
        ScaleTextureView();
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // A new view size changes both ratios, so the transform is recomputed.
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        Log.debug1(TAG, "onSizeChanged, videoId: %s, new w: %d x h: %d, old w: %d x h: %d", GetCorrelationId(), width, height, oldWidth, oldHeight);
        ScaleTextureView();
    }

    public static void runRemoveTextureView(VideoStreamView videoStreamView) {
        videoStreamView.removeTextureViewNow();
    }

    public static void runAddTextureView(VideoStreamView videoStreamView) {
        videoStreamView.addTextureViewNow();
    }

    public static void runScaleTextureView(VideoStreamView videoStreamView,
                                           Matrix transform) {
        videoStreamView.scaleTextureViewNow(transform);
    }

    /**
     * Runs on the main thread; with an empty queue it does nothing.
     */
    private void removeTextureViewNow() {
        if (!textureViewQueue.isEmpty()) {
            TextureView textureView = textureViewQueue.remove();
            Log.debug1(TAG, "RemoveTextureView, videoId: %s, removing TextureView: %d from VideoStreamView: %d", this.GetCorrelationId(), System.identityHashCode(textureView), System.identityHashCode(this));
            removeView(textureView);
        }
    }

    /**
     * Peeks rather than removes, so the head stays queued until the matching remove detaches it.
     */
    private void addTextureViewNow() {
        if (!textureViewQueue.isEmpty()) {
            Log.debug1(TAG, "AddTextureView, videoId: %s, adding TextureView: %d to VideoStreamView: %d", this.GetCorrelationId(), System.identityHashCode(textureView), System.identityHashCode(this));
            textureView = textureViewQueue.peek();
            this.addView(textureView);
        }
    }

    private void scaleTextureViewNow(Matrix transform) {
        Log.debug1(TAG, "ScaleTextureView, videoId: %s, applying transformation on viewId: %d", this.GetCorrelationId(), System.identityHashCode(textureView));
        // RemoveTextureView may have nulled the field between posting and running; in that case
        // the transform is dropped.
        if (textureView == null) {
            return;
        }
        textureView.setTransform(transform);
    }
}
