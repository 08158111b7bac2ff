/*
 * Links a swipe-to-refresh gesture on a message list fragment to an inbox fetch. onRefresh cancels
 * the operation stored earlier, stores the cancelable that d.c returns for a fresh instance of
 * this class, and shows the spinner; when that instance is called back through a, it hides the
 * spinner whatever the boolean says.
 */
package app.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.urbanairship.Cancelable;
import com.urbanairship.CancelableOperation;
import com.urbanairship.messagecenter.Inbox;
import com.urbanairship.messagecenter.MessageListFragment;

public final class MessageFetchRefreshListener implements SwipeRefreshLayout.OnRefreshListener, Inbox.FetchMessagesCallback {
    public final MessageListFragment fragment;

    public MessageFetchRefreshListener(MessageListFragment messageListFragment) {
        this.fragment = messageListFragment;
    }

    @Override // com.urbanairship.messagecenter.Inbox.FetchMessagesCallback
    public final void a(boolean z) {
        MessageListFragment messageListFragment = this.fragment;
        SwipeRefreshLayout swipeRefreshLayout = messageListFragment.b;
        // The layout field may be null, so both spinner updates are guarded.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        MessageListFragment messageListFragment = this.fragment;
        Cancelable cancelable = messageListFragment.f;
        // The previous operation is cancelled before its field is replaced, so the fragment keeps
        // a handle only on the newest one.
        if (cancelable != null) {
            ((CancelableOperation) cancelable).cancel();
        }
        messageListFragment.f = messageListFragment.d.c(new MessageFetchRefreshListener(messageListFragment));
        SwipeRefreshLayout swipeRefreshLayout = messageListFragment.b;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }
}
