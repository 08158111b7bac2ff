/*
 * Produces a value lazily when get is called, choosing the producer by which constructor built the
 * instance. The FirebaseApp constructor sets type 0, and get then passes the app and the context
 * to FirebaseApp.b. The String constructor sets type 1, and get then passes the context and the
 * string to DefaultHeartBeatController.c.
 */
package app.callbacks;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.inject.Provider;

public final class FirebaseProvider implements Provider {
    /**
     * Holds either a FirebaseApp or a String, depending on the constructor; get casts it back to
     * match type.
     */
    public final Object target;
    public final Context context;
    public final int type;

    public FirebaseProvider(final FirebaseApp target, final Context context) {
        this.type = 0;
        this.target = target;
        this.context = context;
    }

    public FirebaseProvider(final Context context, final String key) {
        this.type = 1;
        this.context = context;
        this.target = key;
    }

    @Override
    public final Object get() {
        switch (type) {

            case 0:
                return FirebaseApp.b((FirebaseApp) target, context);

            case 1:
            default:
                return DefaultHeartBeatController.c(context, (String) target);

        }
    }
}
