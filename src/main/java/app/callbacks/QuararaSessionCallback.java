/*
 * Callback that relays a session load result to a wrapped callback and then notifies the
 * SessionLoadDelegate registered on the QuararaIO instance. Mode 0 and every other mode run the
 * same steps. The object argument is cast to Session before error is checked, so it must be a
 * Session or null.
 */
package app.callbacks;

import io.quarara.Callback;
import io.quarara.QuararaIO;
import io.quarara.Session;

public final class QuararaSessionCallback implements Callback {
    public final int mode;
    public final QuararaIO quarara;
    public final Callback callback;

    public QuararaSessionCallback(QuararaIO quarara, Callback callback, Session session, int mode) {
        this.mode = mode;
        this.quarara = quarara;
        this.callback = callback;
    }

    @Override
    public final void a(Error error, Object object) {
        switch (mode) {
            case 0:
                {
                    Session session = (Session) object;
                    // On error, quarara.k(null) runs before the callback is told.
                    if (error != null) {
                        quarara.k(null);
                    }
                    if (callback != null) {
                        // The wrapped callback receives the session only on success; on error it
                        // gets the error with a null session. A null callback is skipped.
                        callback.a(error, error == null ? session : null);
                    }
                    // The delegate is looked up through quarara.f on each call and is notified
                    // whether or not loading failed.
                    QuararaIO.SessionLoadDelegate delegate =
                            (QuararaIO.SessionLoadDelegate) quarara.f(QuararaIO.SessionLoadDelegate.class);
                    if (delegate != null) {
                        delegate.d();
                    }
                    return;
                }
            default:
                {
                    Session session = (Session) object;
                    if (error != null) {
                        quarara.k(null);
                    }
                    if (callback != null) {
                        callback.a(error, error == null ? session : null);
                    }
                    QuararaIO.SessionLoadDelegate delegate =
                            (QuararaIO.SessionLoadDelegate) quarara.f(QuararaIO.SessionLoadDelegate.class);
                    if (delegate != null) {
                        delegate.d();
                    }
                    return;
                }
        }
    }
}
