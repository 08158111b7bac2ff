/*
 * Runs one of two deferred actions on a chat message list object, picked by the type given at
 * construction. Type 0 treats the target as the list RecyclerView and refreshes its whole adapter.
 * Any other type treats the target as the list adapter and clears its n flag. The target's real
 * class must match the type, or the cast throws.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.messaging_ui.uicomponents.list.ChatMessageBgFgListener;
import com.evdedex.infra.messaging_ui.uicomponents.list.ChatMessageListRecyclerView;
import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListAdapter;

public final class BgFgRunnable implements Runnable {
    public final ChatMessageBgFgListener target;
    public final int type;

    public BgFgRunnable(final ChatMessageBgFgListener target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                final ChatMessageListRecyclerView messageListRecyclerView =
                        (ChatMessageListRecyclerView) target;

                final RecyclerView.Adapter<?> adapter =
                        messageListRecyclerView.getAdapter();

                // A view with no adapter attached has nothing to refresh, so the call is skipped.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;

            case 1:
            default:
                ((MessagesAsListAdapter) target).n = false;

                break;

        }
    }

}
