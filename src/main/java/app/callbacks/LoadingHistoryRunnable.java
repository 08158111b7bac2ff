/*
 * Adds or removes a temporary LOADING row at the top of the rows held by MessagesAsListLoader,
 * acting through the LoadingMessagesHandler passed in. The handler's b is set to 0 when a row is
 * inserted at index 0 and reset to -1 when one is removed. Its deque c queues every row created,
 * so a show action adds to it and a remove action polls it. Action 0 removes a row, and any other
 * action shows one, but only while b is -1 and the view referenced by loader.f is still available.
 */
package app.callbacks;

import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.uicomponents.list.ChatMessageListRecyclerView;
import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListLoader;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.messaging.model.FullMessageRow;
import com.evdedex.messaging.model.MessagingChatMessage;

import java.util.ArrayDeque;
import java.util.ArrayList;

public final class LoadingHistoryRunnable implements Runnable {
    public final int actionType;
    public final MessagesAsListLoader.LoadingMessagesHandler handler;

    public LoadingHistoryRunnable(MessagesAsListLoader.LoadingMessagesHandler handler, int actionType) {
        this.actionType = actionType;
        this.handler = handler;
    }

    @Override
    public final void run() {
        int i = this.actionType;
        MessagesAsListLoader.LoadingMessagesHandler loadingMessagesHandler = this.handler;
        switch (i) {
            case 0: {
                // Removes the history loading row
                LogUtils.appendIntAndLog(new StringBuilder("remove loading for history =  indexLoadingHistory = "), loadingMessagesHandler.b,
                        "MessagesAsListLoader_LOAD");
                MessagesAsListLoader loader = loadingMessagesHandler.this$0;
                int size = loader.h.size();
                int loadingIndex = loadingMessagesHandler.b;
                ArrayDeque activeLoadings = loadingMessagesHandler.c;
                // Removal proceeds if b is a valid index into the rows, or if any created row is
                // still queued, even when b is -1. Example: 5 rows and b = 0 passes, but 5 rows, b
                // = -1 and an empty deque skip everything.
                if (size > loadingIndex && loadingIndex > -1 || activeLoadings.size() > 0) {
                    LPLog.b("MessagesAsListLoader_LOAD", "remove loading for history");
                    ArrayList rows = loader.h;
                    // On an empty deque, peek returns null, and indexOf(null) matches only a null
                    // row.
                    int indexOf = rows.indexOf(activeLoadings.peek());
                    // When the queued row is not in the list, only a LOADING row at index 0 is
                    // removed. An empty list or any other first row ends without change, and a
                    // null first row counts as DATE_HEADER, so it is left alone.
                    if (indexOf == -1) {
                        if (rows.isEmpty()) {
                            return;
                        }
                        FullMessageRow row = (FullMessageRow) rows.get(0);
                        if ((row == null ? MessagingChatMessage.MessageType.DATE_HEADER : row.a.j)
                                != MessagingChatMessage.MessageType.LOADING) {
                            return;
                        }
                        indexOf = 0;
                    }
                    ChatMessageListRecyclerView view = (ChatMessageListRecyclerView) loader.f.get();
                    LPLog.b("MessagesAsListLoader_LOAD",
                            "remove loading for history activeHistoryLoadings.size() = " + activeLoadings.size());
                    // The queued row is dropped before the list changes, keeping the deque in step
                    // with the removal even when index 0 was used as the fallback.
                    activeLoadings.poll();
                    loader.S(indexOf, "forceRemoveLoadingHistory");
                    if (view != null) {
                        MessagesAsListLoader.e(loader, view, 2132022889);
                    }
                    loader.d.m(indexOf);
                    // Resetting to -1 lets the next show action through again.
                    loadingMessagesHandler.b = -1;
                    loader.L(0, -1);
                }
                return;
            }
            default: {
                // Shows a loading row above the oldest message
                MessagesAsListLoader loader = loadingMessagesHandler.this$0;
                ChatMessageListRecyclerView view = (ChatMessageListRecyclerView) loader.f.get();
                // A value other than -1 means a row is already recorded, so repeated show calls
                // add nothing. A cleared view reference also stops the show.
                if (loadingMessagesHandler.b == -1 && view != null) {
                    LPLog.b("MessagesAsListLoader_LOAD", "show loading for history");
                    ArrayList rows = loader.h;
                    // The row's time is one millisecond before the first row's time, so it
                    // precedes that row in time. With no rows, the current time is used. Example:
                    // a first row at 1000 gives 999.
                    long time = rows.isEmpty() ? System.currentTimeMillis() : ((FullMessageRow) rows.get(0)).a.g - 1L;
                    String text = view.getContext().getString(2132023045);
                    MessagingChatMessage.MessageType type = MessagingChatMessage.MessageType.LOADING;
                    MessagingChatMessage.MessageState state = MessagingChatMessage.MessageState.RECEIVED;
                    MessagingChatMessage message = new MessagingChatMessage(null, text, time, "", "", type, state,
                            EncryptionVersion.NONE);
                    message.serverSequence = -1;
                    message.localId = -1L;
                    FullMessageRow row = new FullMessageRow(message, null, null);
                    // The row is queued even when it is not inserted below, so a later remove
                    // action still finds an entry to poll.
                    loadingMessagesHandler.c.add(row);
                    // Insertion happens when more than one row exists or the configuration flag is
                    // off, and b becomes 0 only then. With one row and the flag on, b stays -1, so
                    // a later show call can queue yet another row.
                    if (rows.size() > 1 || !Configuration.a(2131034156)) {
                        loadingMessagesHandler.b = 0;
                        loader.i(row, 0, "showLoadingForHistory", null);
                        loader.d.n(loadingMessagesHandler.b, 1, 0);
                    }
                    loader.L(0, 1);
                    MessagesAsListLoader.e(loader, view, 2132022908);
                }
                return;
            }
        }
    }
}
