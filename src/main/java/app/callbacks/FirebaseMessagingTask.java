/*
 * Runs one of two static FirebaseMessaging methods on a stored instance when executed: kind 0
 * calls h, and any other kind calls c. The instance and kind are final, so a given task always
 * makes the same call.
 */
package app.callbacks;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseMessagingTask implements Runnable {
    public final FirebaseMessaging messaging;
    public final int kind;

    public FirebaseMessagingTask(FirebaseMessaging firebaseMessaging, int kind) {
        this.kind = kind;
        this.messaging = firebaseMessaging;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        FirebaseMessaging messaging = this.messaging;
        switch (kind) {
            case 0: {
                FirebaseMessaging.h(messaging);
                break;
            }
            default: {
                FirebaseMessaging.c(messaging);
                break;
            }
        }
    }
}
