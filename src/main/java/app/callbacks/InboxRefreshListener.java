/*
 * Inbox listener that calls R1 on the message list fragment captured at construction each time the
 * inbox notifies it through a.
 */
package app.callbacks;

import com.urbanairship.messagecenter.InboxListener;
import com.urbanairship.messagecenter.MessageListFragment;

public final class InboxRefreshListener implements InboxListener {
    public final MessageListFragment fragment;

    public InboxRefreshListener(MessageListFragment messageListFragment) {
        this.fragment = messageListFragment;
    }

    @Override // com.urbanairship.messagecenter.InboxListener
    public final void a() {
        MessageListFragment messageListFragment = this.fragment;
        int i = MessageListFragment.l;
        messageListFragment.R1();
    }
}
