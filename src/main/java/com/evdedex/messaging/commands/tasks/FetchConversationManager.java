/*
 * Coordinates fetching message history for a conversation's dialogs. fetchConversationDialogs
 * filters the dialogs, opens a query session keyed by a new bounded queue, and starts the $1
 * worker thread on it. It then issues one message query per messaging dialog through
 * queryDialogMessages, along with profile lookups. Each counted request puts +1 for its index on
 * the queue before it runs, its callback puts -1 when done, and the worker ends the session once
 * the counts return to zero. queryFinished tells the enqueue helpers whether a session is still
 * open, and dialogExecutionStates, shared by all instances, keeps a dialog from being queried
 * twice at once.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.api.response.model.MultiDialog;
import com.evdedex.api.response.model.UserProfile;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.otel.LPTelemetryManager;
import com.evdedex.infra.otel.LPTraceSpan;
import com.evdedex.infra.otel.LPTraceType;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.TaskExecutionState;
import com.evdedex.messaging.commands.BasicQueryMessagesCommand;
import com.evdedex.messaging.commands.QueryMessagesUMSCommand;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.ConversationData;
import com.evdedex.messaging.model.ConversationUtils;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.DialogUtils;
import com.evdedex.messaging.network.http.QueryMessagesINCACommand;

import app.callbacks.DatabaseUpdateTask;
import app.callbacks.FetchConversationQueryCallback;
import app.callbacks.FormatUtils;
import app.callbacks.StringUtils2;
import app.callbacks.UriImportTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class FetchConversationManager {

    private static final String TAG = "FetchConversationManager";

    public static final HashMap<BlockingQueue<QueryRequestMessage>, Boolean> fetchHistoryMap = new HashMap<>();
    /**
     * Dialog id to query state; STARTED blocks a new query for that id until the $4 callback
     * stores SUCCESS or FAILURE. Being static, it spans all instances.
     */
    public static final ConcurrentHashMap<String, TaskExecutionState> dialogExecutionStates = new ConcurrentHashMap<>();
    /**
     * User ids whose profiles were requested in the current session; the worker's finally block
     * clears it.
     */
    public final HashSet<String> pendingUserIds = new HashSet<>();
    public ConversationUtils conversationUtils;
    public DialogUtils dialogUtils;
    /**
     * Dialog id to the receiver the worker created for it; code synchronizes on the map itself,
     * and finishFetch clears it after a timeout.
     */
    public final HashMap<String, LocalBroadcastReceiver> dialogReceivers = new HashMap<>();
    public final Messaging messaging;
    /**
     * Message indexes below this value pass false as the last argument of dialogUtils.a in
     * addResolveMessage.
     */
    public int numConversationsToUpdateUI;
    /**
     * Keyed by the queue's hashCode, which ArrayBlockingQueue inherits from Object and which is
     * therefore identity-based: false while a session runs, true once its worker exits, absent if
     * never opened.
     */
    public final ConcurrentHashMap<Integer, Boolean> queryFinished = new ConcurrentHashMap<>();

    public enum DATA_SOURCE {
        UMS,
        INCA
    }

    public interface OnTaskFailedCallback {
        void onFailure();
    }

    public FetchConversationManager(Messaging messaging) {
        this.messaging = messaging;

        this.conversationUtils = new ConversationUtils(messaging);
        this.dialogUtils = new DialogUtils(messaging);
    }

    /**
     * Uses the open dialogs held in memory if there are any; otherwise it loads them from the
     * database with a callback. The in-memory path refetches with waitForMessageCount true and no
     * resolve messages.
     */
    public final void refreshConversation(Conversation conversation) {

        ArrayList<Dialog> openDialogs = messaging.f.I(conversation.a);
        if (openDialogs.size() == 0) {
            // Not found in memory, load from db
            LPLog.b(TAG, "refreshConversation: dialogs not found in memory, checking database...");
            DataBaseCommand loadOpenDialogsCommand = messaging.f.M(conversation.a);
            loadOpenDialogsCommand.e = new ButtonClickListener(2, this, conversation);
            loadOpenDialogsCommand.a();
        } else {
            StringUtils2.appendAndLog(new StringBuilder("refreshConversation: dialogs found in memory. Re-fetch conversation: "),
                    conversation.a, TAG);
            // We have dialogs in memory
            fetchConversationDialogs(conversation, openDialogs, true, false);
        }
    }

    /**
     * When the brand is not connected, nothing is fetched and messaging.d.j0 gets false; otherwise
     * the fetch adds resolve messages for closed conversations.
     */
    public final void requestConversationFetch(Conversation conversation, ArrayList<Dialog> dialogs) {

        if (!messaging.b.d(conversation.d)) {
            LPLog.j(TAG, "Brand is not connected. can't fetch dialog for " + conversation.a);
            messaging.d.j0(false);
        } else {
            fetchConversationDialogs(conversation, dialogs, false, true);
        }
    }

    /**
     * Only MESSAGING dialogs that are not already STARTED are queried. QUARARA dialogs are handed
     * to a database task, and other channel types are dropped.
     */
    public final void fetchConversationDialogs(final Conversation conversation, ArrayList<Dialog> dialogs, boolean waitForMessageCount, boolean addResolveMessages) {

        // Capacity equals the dialog count, so dialogs must not be empty, since ArrayBlockingQueue
        // rejects a capacity below 1; when the queue is full, enqueue calls retry in 500 ms steps
        // until the worker drains it.
        ArrayBlockingQueue<QueryRequestMessage> blockingQueue = new ArrayBlockingQueue<>(dialogs.size());

        ArrayList<Dialog> messagingDialogs = new ArrayList<>();
        // The check and the STARTED mark happen together under this instance's lock, so two calls
        // on the same manager cannot both claim a dialog.
        synchronized (this) {
            for (Dialog dialog : dialogs) {
                if (dialog != null && dialog.b != null && dialogExecutionStates.get(dialog.b) != TaskExecutionState.STARTED) {
                    if (dialog.d == MultiDialog.ChannelType.MESSAGING) {
                        messagingDialogs.add(dialog);
                        dialogExecutionStates.put(dialog.b, TaskExecutionState.STARTED);
                    } else {
                        AmsDialogs amsDialogs = messaging.f;
                        if (dialog.d == MultiDialog.ChannelType.QUARARA) {
                            DataBaseExecutor.a(new androidx.media3.common.util.b(amsDialogs, 0, dialog, 9));
                        }
                    }

                } else if (dialog != null && dialog.b != null) {
                    LPLog.j(TAG, "fetchConversation: Ignore request for dialogId: : " + dialog.b);
                }

            }
        }
        // The session must be open before the worker starts and before any enqueue, because
        // checkQuerySessionActive throws for a missing or finished entry.
        this.queryFinished.put(blockingQueue.hashCode(), false);

        // One index is enough because every dialog below is queried with index 0. From here the
        // worker's waitForMessageCount is always false; the parameter only reaches
        // conversationUtils.h.
        startHistoryFetchThread(conversation.d, 1, blockingQueue, addResolveMessages, false);

        for (Dialog dialog : messagingDialogs) {
            if (dialog != null) {

                //fetch messages:
                String consumerId = dialog.j;

                numConversationsToUpdateUI = 1;

                // Each query gets its own ConversationData built from all messaging dialogs, not
                // just this one.
                ConversationData conversationData = new ConversationData(conversation.d, conversation, messagingDialogs);
                boolean isOpenUmsConversation = conversation.e == ConversationState.OPEN;
                // Open conversations are read from UMS and all others from INCA.
                DATA_SOURCE dataSource = isOpenUmsConversation ? DATA_SOURCE.UMS : DATA_SOURCE.INCA;
                LPLog.j(TAG, "Fetching dialog for " + conversation.a + " sending request to query unread messages via " + dataSource.name());
                // Each call adds one outstanding request to index 0 before its command runs.
                queryDialogMessages(conversationData, dialog, blockingQueue, 0, dataSource);

                // Query agent details
                conversationUtils.h(conversation.c, new String[]{consumerId}, UserProfile.UserType.AGENT, dialog.a, false, waitForMessageCount);
            } else {
                LPLog.e(TAG, ErrorCode.ERR_00000065, "fetchConversation: Missing open dialog in conversation: " + conversation.a);
            }
        }

    }

    /**
     * Static, so callbacks can close a request without an instance method. The loop retries the
     * offer every 500 ms while the session is open; once the worker has finished,
     * checkQuerySessionActive throws and the -1 is dropped after logging.
     */
    public static void enqueueResolveRequest(FetchConversationManager manager, BlockingQueue<QueryRequestMessage> queue, int index, ConversationData data, boolean success) {
        // Enqueues -1 to mark one pending request of this index as done
        try {
            LPLog.b(TAG, "#" + index + " Adding -1 to queue");
            QueryRequestMessage queryRequestMessage = new QueryRequestMessage(index, -1, data, success);
            manager.checkQuerySessionActive(queue);
            while (!queue.offer(queryRequestMessage, 500L, TimeUnit.MILLISECONDS)) {
                manager.checkQuerySessionActive(queue);
            }
        } catch (InterruptedException e) {
            LPLog.f(TAG, ErrorCode.ERR_00000068, FormatUtils.concatWithInt("#", index, " Problem adding to query messages queue"), e);
        }
    }

    /**
     * Follows the same retry and drop rules as enqueueResolveRequest, but takes any delta and
     * always sets success true; callers here pass 1.
     */
    public final void enqueueQueryRequest(BlockingQueue<QueryRequestMessage> queue, int index, ConversationData data, int requestDelta) {
        try {
            LPLog.b(TAG, "#" + index + " Adding " + requestDelta + " to queue");
            QueryRequestMessage queryRequestMessage = new QueryRequestMessage(index, requestDelta, data, true);
            checkQuerySessionActive(queue);
            while (!queue.offer(queryRequestMessage, 500L, TimeUnit.MILLISECONDS)) {
                checkQuerySessionActive(queue);
            }
        } catch (InterruptedException e) {
            LPLog.f(TAG, ErrorCode.ERR_00000067, FormatUtils.concatWithInt("#", index, " Problem adding to query messages queue"), e);
        }
    }

    /**
     * Throws rather than returning a flag, so the enqueue loops end through their
     * InterruptedException handler.
     */
    public final void checkQuerySessionActive(BlockingQueue<QueryRequestMessage> queue) throws InterruptedException {
        Boolean isQueryFinished = this.queryFinished.get(queue.hashCode());
        if(isQueryFinished == null || isQueryFinished){
            throw new InterruptedException("Query session was already finished");
        }
    }

    /**
     * Branches on the ordinal of the conversation state; only ordinals 0 and 2 do any work, and
     * any other state is ignored.
     */
    public final void processConversationData(ConversationData data,
                                         boolean queryUnread,
                                         ArrayBlockingQueue<QueryRequestMessage> queue,
                                         int index,
                                         DATA_SOURCE queryMessagesDataSource) {

        switch (data.e.ordinal()) {
            case 0: {
                // For ordinal 0, FetchConversationQueryCallback takes over once the database
                // command finishes.
                DataBaseCommand command = messaging.e.Y(data, false);
                command.e = new FetchConversationQueryCallback(this, data, queryUnread, queryMessagesDataSource, queue, index);
                command.a();
                break;
            }
            case 2: {
                AmsConversations conversationDB = messaging.e;
                Conversation conversation = new Conversation(data);

                conversationDB.z(conversation, data.d);
                AmsConversations.Z(conversation);
                DataBaseExecutor.a(new UriImportTask(conversationDB, 16, conversation, data));

                // Get Dialogs that contained in ConversationData
                ArrayList<Dialog> dialogs = AmsDialogs.F(data);
                // The dialog returned by AmsDialogs.J becomes the current dialog through V and is
                // the one queried below; a null result skips that query.
                Dialog dialog = AmsDialogs.J(dialogs);

                for (Dialog d : dialogs) {
                    AmsDialogs amsDialogs = messaging.f;
                    DataBaseExecutor.a(new DatabaseUpdateTask(2, amsDialogs, d));
                }

                messaging.f.V(dialog);

                long convId = conversationUtils.b(data.m, data.n, data.p, data.c);

                conversationUtils.j(convId, data.o, data.c);

                if (dialog != null) {
                    LPLog.b(TAG, "We have a new Current Dialog! " + dialog.b + ". Sending request to query messages and update assigned agent details");
                }
                // Fetch all participants
                fetchParticipantProfiles(data, queryUnread, queue, index);

                // Profiles were requested just above, so with queryUnread their +1 entries reach
                // the queue before this query's.
                if (queryUnread && dialog != null) {
                    queryDialogMessages(data, dialog, queue, index, queryMessagesDataSource);
                }
                break;
            }
            default:
                break;
        }
    }

    public final void queryDialogMessages(ConversationData conversationData,
                                     Dialog dialog,
                                     BlockingQueue<QueryRequestMessage> blockingQueue,
                                     int index,
                                     DATA_SOURCE dataSource) {

        BasicQueryMessagesCommand command;
        LPTraceSpan umsGetConvMessagesSpan;
        // UMS queries are traced with a span. INCA queries are not, and they get
        // conversationData.q set so $4 can remove the id from the stored UMS set on success.
        if (dataSource.equals(DATA_SOURCE.UMS)) {
            // Query UMS
            command = new QueryMessagesUMSCommand(
                    messaging,
                    conversationData.c,
                    conversationData.b,
                    dialog.b,
                    dialog.l,
                    false
            );

            AmsConversations.A(conversationData.c, conversationData.b);
            umsGetConvMessagesSpan = LPTelemetryManager.a(LPTraceType.UMS_GET_CONV_MESSAGES);
        } else {
            // Query INCA
            if ("TEMP_CONVERSATION".equals(conversationData.b) || "TEMP_DIALOG".equals(dialog.b)) {
                // Temporary ids return before any +1 is queued, so no count is left waiting for
                // them.
                return;
            }
            conversationData.q = dataSource;
            command = new QueryMessagesINCACommand(messaging,
                    conversationData.c,
                    conversationData.b,
                    dialog.b,
                    false);
            umsGetConvMessagesSpan = null;
        }

        // The callback is attached and the +1 queued before execute, so the worker sees the +1
        // ahead of the callback's -1.
        command.a(new FetchConversationManager$4(this, umsGetConvMessagesSpan, dialog, blockingQueue, index, conversationData, command));

        enqueueQueryRequest(blockingQueue, index, conversationData, 1);
        command.execute();
    }

    public final void fetchParticipantProfiles(ConversationData data,
                                          boolean queryUnread,
                                          BlockingQueue<QueryRequestMessage> blockingQueue,
                                          int index) {

        // Query all agents data
        String[] agentParticipants = data.g.g;
        // Both participant arrays are iterated without null checks, so they must be non-null; an
        // empty array simply requests nothing.
        for (String participantId : agentParticipants) {
            fetchUserProfile(data, participantId, UserProfile.UserType.AGENT, queryUnread, blockingQueue, index);
        }

        // Query all guest controllers
        String[] controllerParticipants = data.g.e;
        for (String participantId : controllerParticipants) {
            fetchUserProfile(data, participantId, UserProfile.UserType.CONTROLLER, queryUnread, blockingQueue, index);
        }
    }

    /**
     * Fetches the user profile of the given participant, once per fetch session.
     */
    public final void fetchUserProfile(ConversationData data, String userId, UserProfile.UserType userType, boolean queryUnread, BlockingQueue<QueryRequestMessage> blockingQueue, int index) {
        FetchConversationManager$3 listener = null;
        // A user already in pendingUserIds is skipped, so a user listed as both agent and
        // controller in one session costs one request.
        if (!pendingUserIds.contains(userId)) {
            pendingUserIds.add(userId);
            // Only with queryUnread is the request counted and given a $3 listener that later puts
            // the -1; otherwise it is sent with a null listener and the worker does not wait for
            // it.
            if (queryUnread) {
                LPLog.b(TAG, "Bringing user data for conversation index: " + index + " agent: " + userId);
                enqueueQueryRequest(blockingQueue, index, data, 1);
                listener = new FetchConversationManager$3(this, index, blockingQueue, data);
            }
            conversationUtils.i(data.d, new String[]{userId}, userType, null, false, true, listener);
        }
    }

    public final void startHistoryFetchThread(String brandId, int numberOfDialogs, ArrayBlockingQueue<QueryRequestMessage> blockingQueue, boolean addResolveMessages, boolean waitForMessageCount) {

        // Each session gets its own thread, which ends when the worker's run returns.
        new Thread(new FetchConversationManager$1(this, numberOfDialogs, blockingQueue, addResolveMessages, brandId, waitForMessageCount)).start();
    }

    public static boolean isNullOrEmpty(List list) {
        if (list == null) {
            return true;
        }
        return list.size() == 0;
    }

    /**
     * One queue entry: requestDelta is +1 when a request starts and -1 when it ends, and success
     * is false only on the non-retry failure path of $4.
     */
    public static class QueryRequestMessage {
        public final int index;
        public final int requestDelta;
        public final ConversationData conversationData;
        public final boolean success;

        public QueryRequestMessage(int index, int requestDelta, ConversationData conversationData, boolean success) {
            this.index = index;
            this.requestDelta = requestDelta;
            this.conversationData = conversationData;
            this.success = success;
        }
    }

}
