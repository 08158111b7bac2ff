/*
 * Routes two Firebase callbacks into a FirebaseAuthCredentialsProvider through its static helpers:
 * when the deferred auth component becomes available, handle passes its Provider to b, and each
 * ID-token change is passed to c. One instance can be registered for both callbacks because it
 * implements both interfaces.
 */
package app.callbacks;

import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.InternalTokenResult;

public final class FirebaseAuthListener implements IdTokenListener, Deferred.DeferredHandler {

   public final FirebaseAuthCredentialsProvider provider;

   public FirebaseAuthListener(FirebaseAuthCredentialsProvider firebaseAuthCredentialsProvider) {
      this.provider = firebaseAuthCredentialsProvider;
   }

   @Override
   public final void handle(Provider provider) {
      FirebaseAuthCredentialsProvider.b(this.provider, provider);
   }

   @Override
   public final void onIdTokenChanged(InternalTokenResult internalTokenResult) {
      FirebaseAuthCredentialsProvider.c(this.provider, internalTokenResult);
   }
}
