/*
 * Each call wraps the same already held Lottie composition in a new LottieResult; nothing is
 * loaded or parsed here.
 */
package app.callbacks;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;

import java.util.concurrent.Callable;

public final class CompositionResultCallable implements Callable {
    public final LottieComposition composition;

    public CompositionResultCallable(LottieComposition lottieComposition) {
        this.composition = lottieComposition;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return new LottieResult(this.composition);
    }
}
