/*
 * Packages a FirebaseMessaging instance with a TaskCompletionSource so that one of three static
 * FirebaseMessaging methods, chosen by kind, can be run later as a Runnable.
 */
package app.callbacks;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

public final class MessagingTask implements Runnable {
    public final int kind;
    public final FirebaseMessaging messaging;
    public final TaskCompletionSource source;

    public MessagingTask(FirebaseMessaging firebaseMessaging, TaskCompletionSource taskCompletionSource, int i) {
        this.kind = i;
        this.messaging = firebaseMessaging;
        this.source = taskCompletionSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FirebaseMessaging firebaseMessaging = this.messaging;
        TaskCompletionSource taskCompletionSource = this.source;
        // Kinds 0 and 1 map to e and j, and any other value, including negative ones, goes to i.
        // Each instance captures its own completion source, so separate tasks share one only if
        // the caller passes the same object.
        switch (this.kind) {
            case 0:
                FirebaseMessaging.e(firebaseMessaging, taskCompletionSource);
                break;
            case 1:
                FirebaseMessaging.j(firebaseMessaging, taskCompletionSource);
                break;
            default:
                FirebaseMessaging.i(firebaseMessaging, taskCompletionSource);
                break;
        }
    }
}
