/*
 * Runnable that, when sessionActive is true and the static a_2.a_5 is set, replaces the cached
 * current session with a copy made by c.a and stores it back through i. In every other case it
 * calls f on the cache manager from a_2.e().
 */
package app.callbacks;

import com.instabug.library.model.v3Session.c;
import com.instabug.library.sessionV3.cache.SessionCacheManager;
import com.instabug.library.sessionV3.manager.a_2;

public final class SessionUpdater implements Runnable {
    public final boolean sessionActive;

    public SessionUpdater(boolean sessionActive) {
        this.sessionActive = sessionActive;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean active = this.sessionActive;
        a_2 sessionManager = a_2.a_5;
        if (!active) {
            sessionManager = null;
        }
        if (sessionManager != null) {
            SessionCacheManager cacheManager = a_2.e();
            if (cacheManager != null) {
                c currentSession = cacheManager.c();
                if (currentSession != null) {
                    c refreshedSession = c.a(currentSession, null, null, null, false, null, null, 0L, null, true, null, 6143);
                    a_2.e().i(refreshedSession);
                    // Returning here keeps f from running after a successful replacement.
                    return;
                }
            }
        }
        // Reached when the session is inactive, when a_2.a_5 is null, or when there is no cache
        // manager or current session.
        a_2.e().f();
    }
}
