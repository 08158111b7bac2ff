/*
 * Keeps a layer's boolean x in step with whether animation r's value is exactly 1.0, and asks o to
 * redraw only when x changes.
 */
package app.callbacks;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class LayerAnimationListener implements BaseKeyframeAnimation.AnimationListener {
    public final BaseLayer layer;

    public LayerAnimationListener(BaseLayer baseLayer) {
        this.layer = baseLayer;
    }

    @Override // com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation.AnimationListener
    public final void e() {
        BaseLayer baseLayer = this.layer;
        // This is an exact float comparison: 1.0f gives true, while 0.999f gives false.
        boolean z = baseLayer.r.l() == 1.0f;
        // Skipping unchanged values avoids an invalidateSelf call on every animation update.
        if (z != baseLayer.x) {
            baseLayer.x = z;
            baseLayer.o.invalidateSelf();
        }
    }
}
