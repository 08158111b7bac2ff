/*
 * Event-bus subscriber that casts each published value to Boolean and passes it to BugPlugin.c;
 * any value that is not a Boolean throws ClassCastException.
 */
package app.callbacks;

import com.instabug.bug.BugPlugin;
import com.instabug.library.core.eventbus.eventpublisher.Subscriber;

public final class BugPluginSubscriber implements Subscriber {
    @Override // com.instabug.library.core.eventbus.eventpublisher.Subscriber
    public final void d(Object obj) {
        BugPlugin.c((Boolean) obj);
    }
}
