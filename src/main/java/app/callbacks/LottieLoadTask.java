/*
 * Callable that loads a composition for a raw resource id through LottieCompositionFactory.f,
 * using the animation view's context and a cache key only when the view's d flag is set.
 */
package app.callbacks;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;

import java.util.concurrent.Callable;

public final class LottieLoadTask implements Callable {
    public final LottieAnimationView animationView;
    public final int rawResId;

    public LottieLoadTask(LottieAnimationView lottieAnimationView, int rawResId) {
        this.animationView = lottieAnimationView;
        this.rawResId = rawResId;
    }

    @Override
    public final Object call() {
        // Only pass a cache key when the view caches compositions.
        if (!this.animationView.d) {
            return LottieCompositionFactory.f(this.rawResId, null, this.animationView.getContext());
        }
        Context context = this.animationView.getContext();
        int resId = this.rawResId;
        // The key is derived by LottieCompositionFactory.j from the same resource id and context
        // that are passed to f.
        return LottieCompositionFactory.f(resId, LottieCompositionFactory.j(resId, context), context);
    }
}
