/*
 * Adapts Android's DecelerateInterpolator, with factor 1.5, to the Compose Easing interface.
 */
package app.callbacks;

import android.view.animation.DecelerateInterpolator;

import androidx.compose.animation.core.Easing;

public final class DecelerateEasing implements Easing {
    @Override
    public final float a(float f) {
        return (new DecelerateInterpolator(1.5F)).getInterpolation(f);
    }
}
