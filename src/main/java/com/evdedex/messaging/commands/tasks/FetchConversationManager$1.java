/*
 * Worker that runs one history-fetch session: it drains QueryRequestMessage items from the queue
 * and keeps a per-index count of outstanding requests in queueData. It stops when every index from
 * 0 to numberOfDialogs-1 is back at zero, or when no message arrives for 5 seconds. Query commands
 * put +1 on the queue before they run and their callbacks put -1 when done, so a zero count means
 * all work for that index has reported back. While draining, it creates one completion receiver
 * per dialog id in the manager's dialogReceivers map. On exit the finally block closes the session
 * in queryFinished and either calls finishFetch itself or leaves that to pending resolve-message
 * callbacks.
 */
package com.evdedex.messaging.commands.tasks;

import android.util.SparseIntArray;

import com.evdedex.api.response.model.DialogData;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.InternetConnectionService;
import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.log.FlowTags;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.ConversationData;
import com.evdedex.messaging.model.Dialog;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

class FetchConversationManager$1 implements Runnable {
    /**
     * Created by registerSocketReadyReceiver at the start of run; its b() is called in run's
     * finally block.
     */
    public LocalBroadcastReceiver socketReadyLocalReceiver;
    public final FetchConversationManager manager;
    /**
     * Number of indexes that must each return to zero before the loop ends;
     * fetchConversationDialogs passes 1, so only index 0 is checked.
     */
    public final int numberOfDialogs;
    public final BlockingQueue<FetchConversationManager.QueryRequestMessage> queue;
    /**
     * When true, conversations found closed after a successful fetch get resolve messages added
     * before finishFetch runs.
     */
    public final boolean addResolveMessages;
    public final String brandId;
    public final boolean waitForMessageCount;

    public FetchConversationManager$1(FetchConversationManager manager, int numberOfDialogs, ArrayBlockingQueue<FetchConversationManager.QueryRequestMessage> queue, boolean addResolveMessages, String brandId, boolean waitForMessageCount) {
        this.manager = manager;
        this.numberOfDialogs = numberOfDialogs;
        this.queue = queue;
        this.addResolveMessages = addResolveMessages;
        this.brandId = brandId;
        this.waitForMessageCount = waitForMessageCount;
    }

    /**
     * Returns true if the conversation itself is in CLOSE state or if any dialog from AmsDialogs.F
     * is; the first match ends the search.
     */
    public static boolean isConversationClosed(ConversationData conversationData) {
        if (conversationData.e == ConversationState.CLOSE) {
            return true;
        }
        ArrayList<Dialog> dialogs = AmsDialogs.F(conversationData);
        for (Dialog dialog : dialogs) {
            if (dialog.h == DialogState.CLOSE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls dialogUtils.a for each closed dialog with the same listener. The boolean argument is
     * true when the message index is at or beyond numConversationsToUpdateUI:
     * fetchConversationDialogs sets that to 1 and uses index 0, giving 0 >= 1, which is false.
     */
    public final void addResolveMessage(FetchConversationManager.QueryRequestMessage message, ICallback listener) {
        ConversationData data = message.conversationData;
        LPLog.b("FetchConversationManager", "Adding resolve message to " + data.b + " index = " + message.index + " numConversationToUpdateUI = " + this.manager.numConversationsToUpdateUI);
        ArrayList<Dialog> dialogs = AmsDialogs.F(data);
        for (Dialog dialog : dialogs) {
            if (dialog.h == DialogState.CLOSE) {
                this.manager.dialogUtils.a(data.d, dialog, data.a(), dialog.r, message.index >= this.manager.numConversationsToUpdateUI, listener);
            }
        }
    }

    /**
     * With timedOut true, every receiver still flagged d gets an UpdateEmptyDialogCommand for the
     * last message's conversation, every receiver gets b(), and the map is cleared under its lock;
     * the $2 callback then calls messaging.d.j0(true) when that command ends. Without a timeout
     * j0(true) is called at once. The brand check at the top runs in both cases.
     */
    public final void finishFetch(FetchConversationManager.QueryRequestMessage queryMessage, boolean timedOut) {
        if (this.manager.messaging.b.c(brandId) != null && !this.manager.messaging.b.c(brandId).i && this.manager.messaging.b.d(brandId)) {
            this.manager.messaging.b.c(brandId).e(true);
        }
        FetchConversationManager fetchConversationManager = this.manager;
        if (timedOut) {
            synchronized (fetchConversationManager.dialogReceivers) {
                for (String dialogId : fetchConversationManager.dialogReceivers.keySet()) {
                    LocalBroadcastReceiver receiver = fetchConversationManager.dialogReceivers.get(dialogId);
                    if (receiver != null) {
                        // A receiver still waiting means this dialog got no messages
                        if (receiver.d) {
                            LPLog.b("FetchConversationManager", "updateFetchHistoryListener: dialog ID has no messages: " + dialogId);
                            FetchConversationManager$2 fetchConversationManager$2 = new FetchConversationManager$2(fetchConversationManager);
                            // No empty-dialog update is possible without the last message's
                            // conversation data, for example when the session timed out before any
                            // message was polled.
                            if (queryMessage != null) {
                                ConversationData data = queryMessage.conversationData;
                                if (data != null) {
                                    LPLog.h("FetchConversationManager", FlowTags.DIALOGS, "QueryRequest timed out - ERR_00000066");
                                    UpdateEmptyDialogCommand cmd = new UpdateEmptyDialogCommand(fetchConversationManager.messaging, data.c, data.b, dialogId);
                                    cmd.f = fetchConversationManager$2;
                                    cmd.execute();
                                }
                            }
                        }
                        receiver.b();
                    }
                }
                // Clearing the shared map lets a later session create fresh receivers for the same
                // dialog ids.
                fetchConversationManager.dialogReceivers.clear();
            }
        } else {
            fetchConversationManager.messaging.d.j0(true);
        }
        LPLog.b("FetchConversationManager", "Finished fetching messages from history ! ");
    }

    public final void registerSocketReadyReceiver() {
        LocalBroadcastReceiver.Builder builder = new LocalBroadcastReceiver.Builder();
        builder.a.addAction("BROADCAST_KEY_SOCKET_READY_ACTION");
        this.socketReadyLocalReceiver = builder.a(new ButtonClickListener(1, this, this.queue));
    }

    @Override
    public final void run() {
        // Resolve-message callbacks still running; each $1$1 shares this list, so finishing can be
        // deferred to the last one.
        ArrayList<ICallback<Void, Exception>> pendingCallbacks = new ArrayList<>();
        Exception thrownException = null;
        FetchConversationManager.QueryRequestMessage lastMessage = null;
        boolean timeoutExpired = false;
        // Maps message index to the number of requests still outstanding; an index never seen
        // reads as 0 with get(i) but as -1 with get(i, -1).
        SparseIntArray queueData = new SparseIntArray(this.numberOfDialogs);
        try {
            // Register a listener for the socket is ready
            registerSocketReadyReceiver();

            boolean isFetchFinished = false;
            while (!isFetchFinished) {

                // check internet connectivity and throw an exception
                if (!InternetConnectionService.a()) {
                    LPLog.b("FetchConversationManager", "Can't fetch history from server. no network. ");
                    // The catch block handles this like a timeout.
                    throw new IllegalStateException("Can't fetch history from server.  no network.");
                }

                // 5 seconds timeout to prevent locking
                FetchConversationManager.QueryRequestMessage queryRequestMessage = this.queue.poll(5L, TimeUnit.SECONDS);

                // A null poll result after 5 seconds ends the session as timed out; each message
                // received starts a new 5-second wait.
                if (queryRequestMessage != null) {
                    ConversationData conversationData = queryRequestMessage.conversationData;
                    if (conversationData != null) {
                        DialogData[] totalDialogs = conversationData.h;
                        if (totalDialogs != null) {
                            for (DialogData dialogData : totalDialogs) {
                                String dialogId = dialogData.c;
                                synchronized (this.manager.dialogReceivers) {
                                    // Only the first message naming a dialog id creates its
                                    // receiver, so repeated +1 and -1 messages for that dialog do
                                    // not add receivers.
                                    if (this.manager.dialogReceivers.get(dialogId) == null) {
                                        // Create a new receiver for this dialog
                                        LocalBroadcastReceiver.Builder localBuilder = new LocalBroadcastReceiver.Builder();
                                        localBuilder.a.addAction("MESSAGE_EVENT_COMPLETED" + dialogId);
                                        LocalBroadcastReceiver localBroadcastReceiver = new LocalBroadcastReceiver(localBuilder,
                                                new ButtonClickListener(0, this, dialogId));
                                        this.manager.dialogReceivers.put(dialogId, localBroadcastReceiver);
                                    }
                                }
                            }
                        }
                    }

                    LPLog.b("FetchConversationManager", "waitFetchConversationFinished: didDialogGetMessages == " + this.manager.dialogReceivers.size());

                    // lastMessage is the latest non-null message, whatever its index; finishFetch
                    // reads its conversation data.
                    lastMessage = queryRequestMessage;
                }

                // Messages with index -1 only register receivers and update lastMessage; they are
                // not counted.
                if (queryRequestMessage != null && queryRequestMessage.index != -1) {
                    // Example with one dialog: queryDialogMessages puts +1 at index 0 (count 1), a
                    // profile fetch adds another +1 (count 2), and each callback's -1 brings it to
                    // 1 and then 0, which triggers the checks below.
                    int currentQueriesForConversation = queueData.get(queryRequestMessage.index) + queryRequestMessage.requestDelta;
                    boolean success = queryRequestMessage.success;
                    queueData.put(queryRequestMessage.index, currentQueriesForConversation);
                    LPLog.b("FetchConversationManager", "query maps requests " + queueData + " new value = " + currentQueriesForConversation + " addResolveMessage = " + this.addResolveMessages + " success = " + success);

                    if (currentQueriesForConversation == 0) {
                        ConversationData conversationData = queryRequestMessage.conversationData;
                        // success comes from the -1 message that brought the count to zero, so a
                        // failed message query there means no resolve messages.
                        if (success && this.addResolveMessages && isConversationClosed(conversationData)) {
                            // The callback captures lastMessage, which at this point is this same
                            // message.
                            FetchConversationManager$1$1 callback = new FetchConversationManager$1$1(this, pendingCallbacks, queueData, lastMessage);
                            pendingCallbacks.add(callback);
                            addResolveMessage(queryRequestMessage, callback);
                        }

                        // Finished once no dialog index has pending requests
                        if (queueData.get(this.numberOfDialogs - 1, -1) == 0) {
                            // Reached only when the last index reads 0; the loop then confirms
                            // every index is exactly zero, and the -1 default keeps unseen indexes
                            // from counting as finished. With numberOfDialogs 1, both checks read
                            // index 0.
                            boolean isDone = true;
                            for (int i = 0; i < this.numberOfDialogs; i++) {
                                if (queueData.get(i, -1) != 0) {
                                    isDone = false;
                                    break;
                                }
                            }
                            isFetchFinished = isDone;
                        }
                    }
                } else {
                    LPLog.o("FetchConversationManager", "Fetching history thread was interrupted or timeout expired");
                    timeoutExpired = true;
                    // A non-null thrownException is what makes the finally block report a failure
                    // to messaging.e.U when waitForMessageCount is set.
                    thrownException = new NullPointerException();
                    isFetchFinished = true;
                }
            }

            // queueData must be empty before any $1$1 callback may call finishFetch.
            queueData.clear();

        } catch (Exception e) {
            LPLog.p("FetchConversationManager", "Failed fetching messages from history: ", e);
            thrownException = e;
            // Any failure, including no network, reaches finishFetch as a timeout, so waiting
            // dialog receivers are handled and cleared.
            timeoutExpired = true;
            queueData.clear();
        } finally {
            // Marking the session finished makes later enqueue calls for this queue throw
            // InterruptedException instead of retrying forever on a queue nobody drains.
            this.manager.queryFinished.put(this.queue.hashCode(), true);
            // Clearing the user ids lets the next session request the same profiles again.
            this.manager.pendingUserIds.clear();
            if (this.socketReadyLocalReceiver != null) {
                this.socketReadyLocalReceiver.b();
            }

            // The second argument is true only when message counts were awaited and the session
            // failed or timed out.
            this.manager.messaging.e.U(this.brandId, this.waitForMessageCount && thrownException != null);

            // If resolve messages are still being written, the last $1$1 callback calls
            // finishFetch instead, with timedOut false.
            if (!pendingCallbacks.isEmpty()) {
                LPLog.b("FetchConversationManager", "Finished fetching messages from history but we are still waiting for Resolve messages to be added to DB...");
            } else {
                finishFetch(lastMessage, timeoutExpired);
            }
        }
    }
}
