/*
 * Produces a Lottie composition result inside a Callable from one of three sources chosen by kind:
 * an animation view plus an asset name, a JSON string, or an InputStream. The cacheKey string is
 * the asset name for kind 0 and the cache key for the other kinds.
 */
package app.callbacks;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.Callable;

import okio.Okio;

public final class CompositionCallable implements Callable {
    public final int kind;
    public final String cacheKey;
    public final Object source;

    public CompositionCallable(Object obj, String str, int i) {
        this.kind = i;
        this.source = obj;
        this.cacheKey = str;
    }

    /**
     * Shortcut for kind 1 that leaves cacheKey null, so the parsed result reaches d with a null
     * key.
     */
    public CompositionCallable(String str) {
        this.kind = 1;
        this.cacheKey = null;
        this.source = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        String str = this.cacheKey;
        Object obj = this.source;
        switch (i) {
            case 0:
                LottieAnimationView lottieAnimationView = (LottieAnimationView) obj;
                LottieResult result;
                // When the view's d flag is set, the result is cached under the asset name with an
                // asset_ prefix; for example, anim.json becomes asset_anim.json. Otherwise null is
                // passed as the key, which leaves the result out of the cache.
                if (lottieAnimationView.d) {
                    Context context = lottieAnimationView.getContext();
                    HashMap cache = LottieCompositionFactory.a;
                    result = LottieCompositionFactory.b(context, str, "asset_" + str);
                } else {
                    result = LottieCompositionFactory.b(lottieAnimationView.getContext(), str, null);
                }
                return result;
            case 1:
                // For kind 1 the source must be a String, or this cast throws ClassCastException.
                String json = (String) obj;
                HashMap map = LottieCompositionFactory.a;
                // Kind 1 parses the source text as JSON and caches the result under cacheKey.
                // getBytes uses the platform default charset.
                return LottieCompositionFactory.d(JsonReader.q(Okio.d(Okio.i(new ByteArrayInputStream(json.getBytes())))), str, true);
            // Kinds other than 0 and 1 read the composition from the InputStream source and use
            // cacheKey as given.
            default:
                return LottieCompositionFactory.c((InputStream) obj, str);
        }
    }
}
