// Stand-in for the calling SDK's video view (com.azure.android.communication.calling), which no registry serves: an empty frame,
// since no media flows.
package com.azure.android.communication.calling;

import android.content.Context;
import android.widget.FrameLayout;

public final class VideoStreamRendererView extends FrameLayout {
    private ScalingMode scalingMode;

    public VideoStreamRendererView(Context context, ScalingMode scalingMode) {
        super(context);
        this.scalingMode = scalingMode;
    }

    public ScalingMode getScalingMode() {
        return scalingMode;
    }

    public void updateScalingMode(ScalingMode scalingMode) {
        this.scalingMode = scalingMode;
    }

    public void dispose() {
        removeAllViews();
    }
}
