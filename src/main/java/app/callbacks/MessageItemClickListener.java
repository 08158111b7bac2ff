/*
 * Item click listener for a MessageListFragment list: it looks up the message at the clicked
 * position through P1 and, if there is one, passes its f field to MessageCenter.i().j.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.urbanairship.messagecenter.Message;
import com.urbanairship.messagecenter.MessageCenter;
import com.urbanairship.messagecenter.MessageListFragment;

public final class MessageItemClickListener implements AdapterView.OnItemClickListener {
    public final MessageListFragment fragment;

    public MessageItemClickListener(MessageListFragment messageListFragment) {
        this.fragment = messageListFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int unused = MessageListFragment.l;
        Message message = this.fragment.P1(position);
        // A position with no message is ignored.
        if (message != null) {
            MessageCenter.i().j(message.f);
        }
    }
}
