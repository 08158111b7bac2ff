/*
 * Firestore EventListener adapter that routes a snapshot event to a static handler chosen by mode.
 * Mode 0 calls DocumentReference.a with the target cast to DocumentReference, and any other mode
 * calls Query.c with it cast to Query. Both handlers receive the wrapped listener, the event
 * object cast to ViewSnapshot, and the exception.
 */
package app.callbacks;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.core.ViewSnapshot;

public final class FirestoreEventListener implements EventListener {
   public final int mode;
   public final Object target;
   public final EventListener listener;

   /**
    * The target's runtime type must match the mode; otherwise onEvent throws ClassCastException.
    */
   public FirestoreEventListener(Object target, EventListener eventListener, int mode) {
      this.mode = mode;
      this.target = target;
      this.listener = eventListener;
   }

   @Override
   public final void onEvent(Object object, FirebaseFirestoreException firebaseFirestoreException) {
      switch(this.mode) {
         case 0: {
            DocumentReference.a(((DocumentReference)this.target), this.listener, ((ViewSnapshot)object), firebaseFirestoreException);
            return;
         }
         default: {
            Query.c(((Query)this.target), this.listener, ((ViewSnapshot)object), firebaseFirestoreException);
         }
      }
   }
}
