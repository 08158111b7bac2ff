/*
 * Applies one of three updates to the message list behind a ChatMessageListRecyclerView, keyed by
 * an id string. Types 0 and 1 start a DataBaseCommand over AmsDialogs whose result goes to a
 * LoaderQueryCallback on the adapter's loader. Any other type searches the loader's rows for a
 * QUARARA message whose text equals the id and removes it. Each branch does nothing while the view
 * has no adapter. Otherwise it ends by invalidating item decorations so they are recomputed.
 */
package app.callbacks;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.uicomponents.list.ChatMessageListRecyclerView;
import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListAdapter;
import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListLoader;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.FullMessageRow;
import com.evdedex.messaging.model.MessagingChatMessage;

import java.util.ArrayList;

public final class MessageListActions implements Runnable {
    public final int type;
    public final ChatMessageListRecyclerView recyclerView;
    public final String id;

    public MessageListActions(ChatMessageListRecyclerView chatMessageListRecyclerView, String id, int type) {
        this.type = type;
        this.recyclerView = chatMessageListRecyclerView;
        this.id = id;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        String id = this.id;
        ChatMessageListRecyclerView chatMessageListRecyclerView = this.recyclerView;
        switch (type) {
            case 0: {
                MessagesAsListAdapter messagesAsListAdapter = chatMessageListRecyclerView.b;
                if (messagesAsListAdapter != null) {
                    MessagesAsListLoader loader = messagesAsListAdapter.d;
                    // getClass throws NullPointerException here if the adapter holds no loader.
                    loader.getClass();
                    AmsDialogs dialogs = MessagingFactory.a().a.f;
                    dialogs.getClass();
                    // Type 0 queries with the loader's e value and query kind 1. The id reaches
                    // only the callback, not the query.
                    DataBaseCommand command = new DataBaseCommand<>(new AmsDialogsQuery(dialogs, loader.e, 1));
                    command.c = new LoaderQueryCallback(loader, id, 1);
                    // c is assigned before a, so the callback is already attached when the command
                    // starts.
                    command.a();
                    chatMessageListRecyclerView.invalidateItemDecorations();
                    return;
                }
                return;
            }
            case 1: {
                MessagesAsListAdapter messagesAsListAdapter = chatMessageListRecyclerView.b;
                if (messagesAsListAdapter != null) {
                    MessagesAsListLoader loader = messagesAsListAdapter.d;
                    loader.getClass();
                    AmsDialogs dialogs = MessagingFactory.a().a.f;
                    dialogs.getClass();
                    // Type 1 queries with the id itself and query kind 3, and its callback uses
                    // kind 0.
                    DataBaseCommand command = new DataBaseCommand<>(new AmsDialogsQuery(dialogs, id, 3));
                    command.c = new LoaderQueryCallback(loader, id, 0);
                    command.a();
                    chatMessageListRecyclerView.invalidateItemDecorations();
                    return;
                }
                return;
            }
            default: {
                MessagesAsListAdapter messagesAsListAdapter = chatMessageListRecyclerView.b;
                if (messagesAsListAdapter != null) {
                    MessagesAsListLoader loader = messagesAsListAdapter.d;
                    loader.getClass();
                    LPLog.b("MessagesAsListLoader",
                            "hideCoBrowsMessage: Check If needs to remove quaraRa message from view");
                    // rows is the loader's own list, so an index found here is the one removed
                    // below.
                    ArrayList rows = loader.h;
                    // Search from the end for the co-browse message with the given id
                    int index = rows.size() - 1;
                    // The scan stops at the last matching row, or sets index to -1 when nothing
                    // matches. An empty list gives -1 at once.
                    while (true) {
                        if (index < 0) {
                            index = -1;
                            break;
                        }
                        MessagingChatMessage message = ((FullMessageRow) rows.get(index)).a;
                        // A row matches only when both its type is QUARARA and its text equals the
                        // id.
                        if (message.messageType.equals(MessagingChatMessage.MessageType.QUARARA) && message.message.equals(id)) {
                            break;
                        }
                        index--;
                    }
                    // Only a found row is removed. Otherwise the branch just invalidates
                    // decorations.
                    if (index > -1) {
                        LPLog.b("MessagesAsListLoader", "hideCoBrowsMessage: removing quaraRa message from view");
                        // S and then d.m receive the same index, with hideCoBrowsMessage as the
                        // caller tag for S.
                        loader.S(index, "hideCoBrowsMessage");
                        loader.d.m(index);
                        AmsMessages amsMessages = loader.b;
                        amsMessages.getClass();
                        // The storage step is handed to DataBaseExecutor.a as an AmsMessagesTask
                        // of kind 15.
                        DataBaseExecutor.a(new AmsMessagesTask(amsMessages, 15));
                        // r is a row index in the loader that shifts down when an earlier row is
                        // removed. For example, r 10 with index 4 gives r 9, while an index of 10
                        // or more leaves r unchanged.
                        int r = loader.r;
                        if (index < r) {
                            loader.r = r - 1;
                        }
                    }
                    chatMessageListRecyclerView.invalidateItemDecorations();
                    return;
                }
                return;
            }
        }
    }
}
