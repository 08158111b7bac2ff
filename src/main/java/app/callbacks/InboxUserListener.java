/*
 * Reacts to the user callback for an Inbox. When the flag is true it calls c(null) on the inbox;
 * when it is false it does nothing.
 */
package app.callbacks;

import com.urbanairship.messagecenter.Inbox;
import com.urbanairship.messagecenter.User;

public final class InboxUserListener implements User.Listener {

    public final Inbox inbox;
    public InboxUserListener(Inbox inbox) {
        this.inbox = inbox;
    }
    @Override
    public final void a(boolean optedOut) {
        Inbox inbox = this.inbox;
        if (optedOut) {
            Inbox.SentAtRichPushMessageComparator sentAtRichPushMessageComparator = Inbox.w;
            inbox.c(null);
        }
    }
}
