/*
 * Handles a long press on a file message by passing the message's g narrowed to int, the view
 * holder and the row's FileMessage to adapter.e.e, then giving that result to the holder's r,
 * whose boolean becomes the long-click result. Code 0 needs a consumer file holder and any other
 * code an agent file holder; the cast throws if the stored holder is the other kind.
 */
package app.callbacks;

import android.view.View;

import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListAdapter;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsAgentFileViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerFileViewHolder;
import com.evdedex.infra.model.Message;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseMessageViewHolder;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;
import com.evdedex.messaging.model.FileMessage;
import com.evdedex.messaging.model.FullMessageRow;

public final class FileMessageLongClickListener implements View.OnLongClickListener {
    public final int switching_field;

    public final BaseMessageViewHolder holder;
    public final FullMessageRow fullMessageRow;
    public final MessagesAsListAdapter adapter;

    public FileMessageLongClickListener(MessagesAsListAdapter messagesAsListAdapter, FullMessageRow fullMessageRow, BaseMessageViewHolder baseMessageViewHolder, int i) {
        this.switching_field = i;

        this.holder = baseMessageViewHolder;
        this.fullMessageRow = fullMessageRow;
        this.adapter = messagesAsListAdapter;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.switching_field) {
            case 0: {
                BaseViewHolder viewHolder = (AmsConsumerFileViewHolder) this.holder;
                FullMessageRow row = this.fullMessageRow;
                FileMessage fileMessage = row.d;
                // This branch needs row.a to be non-null; only the agent branch below checks for
                // it.
                return viewHolder.r(this.adapter.e.e((int) row.a.g, viewHolder, fileMessage));
            }
            default: {
                BaseViewHolder viewHolder = (AmsAgentFileViewHolder) this.holder;
                FullMessageRow row = this.fullMessageRow;
                FileMessage fileMessage = row.d;
                Message message = row.a;
                // With no message, false tells Android the press was not consumed, so the view's
                // default long-click handling can still run.
                return message == null ? false : viewHolder.r(this.adapter.e.e((int) message.g, viewHolder, fileMessage));
            }
        }
    }
}
