/*
 * Serves as both the deferred-provider handler and the token-change listener for one
 * FirebaseAppCheckTokenProvider, passing each callback straight to a static method of that
 * provider along with the provider instance.
 */
package app.callbacks;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class AppCheckTokenForwarder implements AppCheckTokenListener, Deferred.DeferredHandler {
    public final FirebaseAppCheckTokenProvider tokenProvider;

    public AppCheckTokenForwarder(FirebaseAppCheckTokenProvider firebaseAppCheckTokenProvider) {
        this.tokenProvider = firebaseAppCheckTokenProvider;
    }

    @Override
    public final void handle(Provider provider) {
        // Runs when the deferred App Check provider becomes available; b receives it.
        FirebaseAppCheckTokenProvider.b(this.tokenProvider, provider);
    }

    @Override
    public final void onAppCheckTokenChanged(AppCheckTokenResult appCheckTokenResult) {
        FirebaseAppCheckTokenProvider.c(this.tokenProvider, appCheckTokenResult);
    }
}
