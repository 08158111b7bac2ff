/*
 * Lottie listener that clears one entry, keyed by the cache key, from the shared map on
 * LottieCompositionFactory when a load finishes. Kind 0 handles a loaded composition and any other
 * kind a failure, and both do the same steps: remove the key, set the shared done flag, and call i
 * with true once the map is empty.
 */
package app.callbacks;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LottieCacheRemovalListener implements LottieListener {
    public final int kind;
    public final AtomicBoolean done;
    public final String cacheKey;

    public LottieCacheRemovalListener(String str, AtomicBoolean atomicBoolean, int i) {
        this.kind = i;
        this.cacheKey = str;
        this.done = atomicBoolean;
    }

    @Override // com.airbnb.lottie.LottieListener
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0:
                LottieComposition lottieComposition = (LottieComposition) obj;
                HashMap hashMap = LottieCompositionFactory.a;
                // The key is removed before done is set, so code that sees done as true finds the
                // key already gone.
                hashMap.remove(this.cacheKey);
                this.done.set(true);
                int size = hashMap.size();
                // Only the result that empties the map makes the call; with two keys pending, the
                // first result leaves size 1 and skips it, the second leaves 0 and calls it.
                if (size == 0) {
                    LottieCompositionFactory.i(true);
                    return;
                }
                return;
            default:
                Throwable th = (Throwable) obj;
                HashMap hashMap2 = LottieCompositionFactory.a;
                hashMap2.remove(this.cacheKey);
                this.done.set(true);
                int size2 = hashMap2.size();
                if (size2 == 0) {
                    LottieCompositionFactory.i(true);
                    return;
                }
                return;
        }
    }
}
