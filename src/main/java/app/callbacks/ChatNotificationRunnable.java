/*
 * Runs chat notification work in two stages chosen by a type code. Type 0 checks two conditions
 * and, if both hold, schedules a new instance of type 1 through PoolProvider.q. Type 1 then calls
 * notification.b when the values it needs are present.
 */
package app.callbacks;

import com.instabug.library.core.InstabugCore;
import com.instabug.library.util.threading.PoolProvider;

import java.lang.ref.WeakReference;

public final class ChatNotificationRunnable implements Runnable {
    public final int type;
    public final com.instabug.chat.notification.a_2 notification;

    public ChatNotificationRunnable(com.instabug.chat.notification.a_2 notification, int i) {
        this.type = i;
        this.notification = notification;
    }

    @Override
    public final void run() {
        int i = this.type;
        com.instabug.chat.notification.a_2 notification = this.notification;
        switch (i) {
            case 0:
                // getClass() throws NullPointerException here when notification is null, before
                // any other work.
                notification.getClass();
                // The value from b.i() must be above zero and d.a() must be true; otherwise
                // nothing is scheduled.
                if (com.instabug.chat.cache.b.i() > 0 && com.instabug.chat.d.a()) {
                    PoolProvider.q(new ChatNotificationRunnable(notification, 1));
                    return;
                }
                return;
            default:
                // Skips the call when f, g or the InstabugCore.n() value is null; the n() value is
                // passed wrapped in a WeakReference.
                if (notification.f != null && notification.g != null && InstabugCore.n() != null) {
                    notification.b(new WeakReference(InstabugCore.n()), notification.f, notification.g);
                    return;
                }
                return;
        }
    }
}
