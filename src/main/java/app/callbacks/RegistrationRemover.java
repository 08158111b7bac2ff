/*
 * Runnable that calls remove on a stored Firestore listener registration when run. The call is the
 * same for every type value.
 */
package app.callbacks;

import com.google.firebase.firestore.ListenerRegistration;

public final class RegistrationRemover implements Runnable {
    public final int type;
    public final ListenerRegistration registration;

    public RegistrationRemover(ListenerRegistration registration, int type) {
        this.type = type;
        this.registration = registration;
    }

    @Override
    public final void run() {
        int type = this.type;
        ListenerRegistration registration = this.registration;
        switch (type) {
            case 0:
                registration.remove();
                return;
            default:
                registration.remove();
                return;
        }
    }
}
