package app.callbacks;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class CompositionResultCallable implements Callable {
    public final LottieComposition composition;

    public CompositionResultCallable(LottieComposition lottieComposition) {
        this.composition = lottieComposition;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        HashMap hashMap = LottieCompositionFactory.a;
        return new LottieResult(this.composition);
    }
}
