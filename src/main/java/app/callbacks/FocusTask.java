/*
 * Moves focus or restores state on a messaging fragment. Kind 0 focuses the conversation's message
 * list and then its last item. Kind 1 focuses view e of the conversation. Any other kind restores
 * a secured form's saved screen orientation. The fragment passed in must be of the class that its
 * kind casts it to.
 */
package app.callbacks;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.log.LoggingQueue;
import com.evdedex.infra.messaging_ui.fragment.ConversationFragment;
import com.evdedex.infra.messaging_ui.fragment.SecuredFormFragment;
import com.evdedex.infra.messaging_ui.uicomponents.list.ChatMessageListRecyclerView;
import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListAdapter;

public final class FocusTask implements Runnable {
    public final int kind;
    public final Fragment fragment;

    public FocusTask(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Fragment fragment = this.fragment;
        int i = this.kind;
        switch (i) {
            case 0:
                // A fragment of another class throws ClassCastException here.
                ConversationFragment conversationFragment = (ConversationFragment) fragment;
                // The list takes focus first, so focus still lands in it when the last item has no
                // view holder.
                conversationFragment.b.requestFocus();
                ChatMessageListRecyclerView chatMessageListRecyclerView = conversationFragment.b;
                MessagesAsListAdapter adapter = chatMessageListRecyclerView.b;
                // b is null when no adapter has been attached, and then the item step is skipped.
                if (adapter != null) {
                    // Looks up the last position, itemCount - 1; for 10 items that is position 9.
                    // The holder is null when that item is not currently laid out, and then only
                    // the list keeps focus.
                    RecyclerView.ViewHolder viewHolder = chatMessageListRecyclerView.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
                    if (viewHolder != null) {
                        viewHolder.itemView.requestFocus();
                    }
                }
                break;
            case 1:
                ((ConversationFragment) fragment).e.requestFocus();
                break;
            default:
                SecuredFormFragment securedFormFragment = (SecuredFormFragment) fragment;
                int ignored = SecuredFormFragment.i;
                LoggingQueue queue = LPLog.a;
                // Logs the orientation value taken from field h before it is applied.
                LPLog.b("SecuredFormFragment", "restoreOriginalOrientation: oldOrientation = " + securedFormFragment.h);
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached to an activity.
                securedFormFragment.requireActivity().setRequestedOrientation(securedFormFragment.h);
                // M0 on f runs only after the orientation request has been made.
                securedFormFragment.f.M0();
                break;
        }
    }
}
