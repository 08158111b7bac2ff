/*
 * Keeps an in-memory cache of dialogs keyed by dialog id, plus an active-dialog pointer, and
 * mirrors it against rows of the "dialogs" table by converting between Dialog objects,
 * ContentValues and cursors. Conversation data is turned into Dialog lists by createDialogs and
 * merged into the cache by updateDialogs and updateClosedDialog, which queue database work or hand
 * it back as DataBaseCommand objects for the caller to run. Query-message responses first move a
 * dialog's last server sequence forward through updateLastSequence, then pass the messages to
 * AmsMessages for storage. A static flag backed by shared preferences records whether multi-dialog
 * is supported, and UI listeners learn of changes through local broadcasts.
 */
package com.evdedex.messaging.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.exoplayer.trackselection.a_2;

import com.evdedex.api.response.events.ContentEventNotification;
import com.evdedex.api.response.model.DialogData;
import com.evdedex.api.response.model.MultiDialog;
import com.evdedex.api.response.types.CSAT;
import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.api.response.types.DialogType;
import com.evdedex.api.response.types.TTRType;
import com.evdedex.infra.Clearable;
import com.evdedex.infra.ConversationViewParams;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.Infra;
import com.evdedex.infra.LPConversationsHistoryStateToDisplay;
import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.database.BaseDBRepository;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.FlowTags;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.sdkstatemachine.shutdown.ShutDown;
import com.evdedex.infra.utils.LocalBroadcast;
import com.evdedex.messaging.EvdeDexEventsProxy;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.cache.DialogsCacheProvider;
import com.evdedex.messaging.offline.OfflineDialogRepositoryImpl;

import app.callbacks.AmsDialogSequenceQuery;
import app.callbacks.CallbackAdapter;
import app.callbacks.DatHelpers;
import app.callbacks.DatabaseTask;
import app.callbacks.DialogQueryCommand;
import app.callbacks.ProxyEventRunnable;
import app.callbacks.SwitchDispatcher;
import app.callbacks.TaskRunnable2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Maintain the dialogs data including DB and map elements
 */
public class AmsDialogs extends BaseDBRepository implements DialogsCacheProvider, ShutDown, Clearable {

    /**
     * Lazily loaded static cache of the multi-dialog flag: the first call reads private shared
     * preferences, defaulting to false, and later calls return the cached value until
     * setMultiDialogSupported replaces it.
     */
    public static class UmsCompatibilityManager {
        /**
         * Null means the preference has not been read yet; setMultiDialogSupported writes this
         * field directly when the value changes.
         */
        public static Boolean multiDialogSupport;

        public static boolean checkMultiDialogSupport() {
            if (multiDialogSupport == null) {
                Boolean isSupportingDialogs = Infra.instance.getApplicationContext()
                        .getSharedPreferences(FileNames.UMS_COMPATIBILITY_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                        .getBoolean(Keys.IS_SUPPORTING_DIALOGS, false);
                multiDialogSupport = isSupportingDialogs;
                if (multiDialogSupport) {
                    LPLog.a(TAG, FlowTags.DIALOGS, "Communicating with a new UMS, multi-dialog is supported!");
                } else {
                    LPLog.a(TAG, FlowTags.DIALOGS, "Communicating with a legacy UMS, multi-dialog is not supported!");
                }
            }
            return multiDialogSupport;
        }

        public static class FileNames {
            /**
             * setMultiDialogSupported writes to the same file and key using literal strings, so
             * these values and those literals must stay equal.
             */
            private static final String UMS_COMPATIBILITY_SHARED_PREFERENCES = "LP_COMPATIBILITY";
        }

        public static class Keys {
            private static final String IS_SUPPORTING_DIALOGS = "IS_SUPPORTING_DIALOGS";
        }
    }

    private final static String TAG = "AmsDialogs";

    /**
     * Passed to BaseDBRepository as the table name; the count queries and QUERY_OFFLINE_DIALOG run
     * against this table.
     */
    public static final String DB_TABLE = "dialogs";
    private static final String KEY_CONVERSATION_ID = "conversation_id"; // String
    private static final String KEY_DIALOG_ID = "dialog_id";             // String
    private static final String KEY_DIALOG_TYPE = "dialog_type";         // String
    private static final String KEY_CHANNEL_TYPE = "channel_type";       // String
    /**
     * Stored as the enum ordinal, with -1 for null, so reordering DialogState constants would
     * change the meaning of rows already stored; the same holds for ttr_type and close_reason.
     */
    private static final String KEY_DIALOG_STATE = "state";               // int, DialogState
    private static final String KEY_DIALOG_TTR_TYPE = "ttr_type";        // int, TTRType
    private static final String KEY_DIALOG_ASSIGNED_AGENT = "assigned_agent_id";   // String
    private static final String KEY_DIALOG_TARGET_ID = "target_id";      // String
    private static final String KEY_DIALOG_UNREAD_MSG = "unread_msg_count";// int
    private static final String KEY_BRAND_ID = "brand_id";               // String
    private static final String KEY_REQUEST_ID = "request_id";           // long
    private static final String KEY_CLOSE_REASON = "close_reason";           // int, CloseReason
    private static final String KEY_START_TIMESTAMP = "start_timestamp";           // long
    private static final String KEY_END_TIMESTAMP = "end_timestamp";           // long
    /**
     * A value of -1 in this column is what QUERY_OFFLINE_DIALOG selects on.
     */
    private static final String KEY_LAST_SERVER_SEQUENCE = "last_server_sequence";   // int
    private static final String KEY_CSAT_STATUS = "csat_status";   // int

    /**
     * Newest dialogs come first, by start timestamp.
     */
    private static final String ORDER_BY = KEY_START_TIMESTAMP + " DESC";

    /**
     * Returns at most one row for a target id whose last_server_sequence is -1 and whose dialog_id
     * differs from the second argument, taking the latest start first; shouldUseOfflineDialog
     * binds the brand id and "OFFLINE_DIALOG" to the two parameters.
     */
    private static final String QUERY_OFFLINE_DIALOG = "SELECT * FROM " + DB_TABLE + " WHERE "
            + KEY_DIALOG_TARGET_ID + " = ? AND " + KEY_LAST_SERVER_SEQUENCE + " = -1 AND " + KEY_DIALOG_ID + " != ? ORDER BY " + ORDER_BY + " limit 1";

    /**
     * Builds a full row for every column of the table. Nullable enums are stored as ordinals, or
     * -1 when null; dialog type and channel are stored with toString(), so both must be non-null
     * here, and the CSAT column holds the value of c().getValue().
     */
    public static ContentValues toContentValues(Dialog dialog) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_CONVERSATION_ID, dialog.a);
        contentValues.put(KEY_DIALOG_ID, dialog.b);
        contentValues.put(KEY_DIALOG_TYPE, dialog.c.toString());
        contentValues.put(KEY_CHANNEL_TYPE, dialog.d.toString());
        contentValues.put(KEY_BRAND_ID, dialog.g);
        contentValues.put(KEY_DIALOG_TARGET_ID, dialog.f);
        contentValues.put(KEY_DIALOG_STATE, dialog.h != null ? dialog.h.ordinal() : -1);
        contentValues.put(KEY_DIALOG_TTR_TYPE, dialog.i != null ? dialog.i.ordinal() : -1);
        contentValues.put(KEY_DIALOG_ASSIGNED_AGENT, dialog.j);
        contentValues.put(KEY_REQUEST_ID, dialog.k);
        contentValues.put(KEY_CLOSE_REASON, dialog.r != null ? dialog.r.ordinal() : -1);
        contentValues.put(KEY_START_TIMESTAMP, dialog.m);
        contentValues.put(KEY_END_TIMESTAMP, dialog.n);
        contentValues.put(KEY_LAST_SERVER_SEQUENCE, dialog.l);
        contentValues.put(KEY_CSAT_STATUS, dialog.c().getValue());
        contentValues.put(KEY_DIALOG_UNREAD_MSG, dialog.o);
        return contentValues;
    }

    /**
     * A helper function to parse the {@link ConversationData} and create a collection of {@link Dialog}s from it.
     * <p>
     * If the input {@link ConversationData} contains a {@link DialogData} array, it will be
     * parsed accordingly. Otherwise (legacy UMS), a single {@link Dialog} is built from the
     * conversation fields.
     */
    @NonNull
    public static ArrayList<Dialog> createDialogs(@NonNull ConversationData conversation) {
        // Zero or missing entries mean the server sent no per-dialog data, and this selects the
        // branch below.
        DialogData[] dialogsData = conversation.h;
        ArrayList<Dialog> dialogs = new ArrayList<>();

        // Legacy UMS does not send dialog data in conversation data, need to construct dialog piecemeal.
        if (dialogsData == null || dialogsData.length == 0) {
            //We need to create the dialog the old way
            Dialog dialog = new Dialog(conversation.d, conversation.c);
            LPLog.e(TAG, ErrorCode.ERR_00000063,
                    "The new UMS is not with us, we're communicating with a legacy UMS");
            dialog.a = conversation.b;
            // This branch runs only when the array is null or empty, so the condition is always
            // false and the dialog id gets the same value as the conversation id.
            dialog.b = (conversation.h != null && conversation.h.length > 0 && conversation.h[0] != null
                    ? conversation.h[0].c
                    : conversation.b);
            // A legacy conversation always yields a single MAIN dialog on the MESSAGING channel,
            // with an unread count of zero.
            dialog.c = DialogType.MAIN;
            dialog.d = MultiDialog.ChannelType.MESSAGING;
            dialog.k = conversation.f;
            dialog.h = DialogState.parse(conversation.e);
            dialog.i = conversation.o;
            dialog.j = conversation.a();
            dialog.m = conversation.l;
            dialog.o = 0;
            dialog.r = conversation.j;
            LPLog.b(TAG, "Dialog " + dialog.b + " reason " + dialog.r);
            dialog.n = conversation.k;
            dialogs.add(dialog);
        } else {
            // One Dialog per DialogData entry, each built with the conversation so that it can
            // take shared fields from it.
            for (DialogData dialogData : dialogsData) {
                dialogs.add(new Dialog(dialogData, conversation));
            }
        }

        // Sorts ascending by the value stored as request_id. For example, values 30, 10 and 20 end
        // up ordered 10, 20, 30. A null entry compares equal to anything, and Collections.sort is
        // stable, so ties keep their input order.
        if (dialogs.size() > 1) {
            LPLog.m(TAG, "Before sort: " + dialogs);
            // sort the dialogs
            Collections.sort(dialogs, (dialog1, dialog2) -> {
                if (dialog1 == null || dialog2 == null) {
                    return 0;
                }
                return Long.compare(dialog1.k, dialog2.k);
            });
            LPLog.m(TAG, "After sort: " + dialogs);
        }

        return dialogs;
    }

    /**
     * Keyed by the field written to the dialog_id column. addDialog, setActiveDialog and
     * saveDialog put entries; updateDialogId, removeAllDialogs and clearDialogs take them out.
     */
    public final HashMap<String, Dialog> dialogsById = new HashMap<>(); //dialogId dialog
    @NonNull
    public final HashSet<Integer> waitedSequences = new HashSet<>();
    @Nullable
    public String pendingTargetId;
    @NonNull
    public final Messaging messaging;
    @NonNull
    public final OfflineDialogRepositoryImpl offlineRepository;
    /**
     * Set by addDialog for any dialog that is not closed, and by setActiveDialog. It is set to
     * null by removeAllDialogs (when not OPEN or PENDING), by clearDialogs, and by
     * updateClosedDialog when the closed dialog's id matches.
     */
    @Nullable
    public Dialog activeDialog;

    public AmsDialogs(@NonNull Messaging messaging) {
        super(DB_TABLE);
        this.messaging = messaging;
        // The offline repository keeps a reference to this instance, so it shares the same cache.
        offlineRepository = new OfflineDialogRepositoryImpl(this);
    }

    public class BROADCASTS {
    }

    public static boolean isMultiDialogSupported() {
        return UmsCompatibilityManager.checkMultiDialogSupport();
    }

    /**
     * Returns the first dialog, in list order, for which b() is true and whose channel is
     * MESSAGING; with a list from createDialogs that is the one with the lowest request id. It
     * returns null for an empty list or when nothing matches. When several match, it logs an error
     * but still returns the first.
     */
    @Nullable
    public static Dialog getOpenDialog(@NonNull final ArrayList<Dialog> dialogs) {
        if (dialogs.size() == 0) {
            LPLog.e(TAG, ErrorCode.ERR_0000008B, "getOpenDialog: Got an empty dialogs list");
            return null;
        }
        ArrayList<Dialog> openDialogs = new ArrayList<>();
        for (Dialog dialog : dialogs) {
            if (dialog.b() && dialog.d == MultiDialog.ChannelType.MESSAGING) {
                openDialogs.add(dialog);
            }
        }
        if (openDialogs.size() == 0) {
            LPLog.e(TAG, ErrorCode.ERR_0000008C, "getOpenDialog: Missing open dialog in conversation");
            return null;
        }
        if (openDialogs.size() > 1) {
            LPLog.e(TAG, ErrorCode.ERR_0000008D, "getOpenDialog: Too many simultaneous open dialogs found in conversation: ");
        }
        return openDialogs.get(0);
    }

    // DATABASE OPERATIONS

    @Nullable
    public static Dialog readSingleDialog(Cursor c) {
        Dialog dialog = null;
        ArrayList<Dialog> dialogs = readDialogs(c);
        if (dialogs.size() == 1) {
            dialog = dialogs.get(0);
        }
        return dialog;
    }

    @NonNull
    public static ArrayList<Dialog> readDialogs(Cursor c) {
        ArrayList<Dialog> dialogs = new ArrayList<>();
        if (c == null) {
            return dialogs;
        }
        try {
            if (c.moveToFirst()) {
                do {
                    Dialog dialog = new Dialog(c);
                    dialogs.add(dialog);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            LPLog.f(TAG, ErrorCode.ERR_0000008A, "Exception while reading Dialogs.", e);
        } finally {
            c.close();
        }
        return dialogs;
    }

    /**
     * The agent name is taken from the argument, not from the dialog, so the assigned-agent key
     * here can carry a different value than in broadcastDialogUpdate.
     */
    public static void broadcastAutoClosed(Dialog dialog, String assignedAgentName) {
        // Send UI update
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DIALOG_TARGET_ID", dialog.f);
        bundle.putString("DIALOG_ID", dialog.b);
        bundle.putString("KEY_DIALOG_ASSIGNED_AGENT", assignedAgentName);
        LPLog.b(TAG, "Sending dialog autoClosed update with : " + bundle);
        LocalBroadcast.a(bundle, "BROADCAST_UPDATE_DIALOG_CLOSED");
    }

    /**
     * dialog.h must be non-null because its ordinal is read; the CSAT value is sent as an int
     * under its own key.
     */
    public static void broadcastCsatUpdate(Dialog dialog) {
        // Send UI update
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DIALOG_TARGET_ID", dialog.f);
        bundle.putString("DIALOG_ID", dialog.b);
        bundle.putInt("KEY_DIALOG_STATE", dialog.h.ordinal());
        bundle.putString("KEY_DIALOG_ASSIGNED_AGENT", dialog.j);
        bundle.putInt("KEY_DIALOG_SHOWED_CSAT", dialog.c().getValue());

        LPLog.b(TAG, "Sending dialog CSAT update with : " + bundle);
        LocalBroadcast.a(bundle, "BROADCAST_UPDATE_CSAT_DIALOG");
    }

    /**
     * Uses the same extra keys as the CSAT broadcast; receivers tell the two apart only by the
     * action string.
     */
    public static void broadcastDialogUpdate(Dialog dialog) {
        // Send UI update
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DIALOG_TARGET_ID", dialog.f);
        bundle.putString("DIALOG_ID", dialog.b);
        bundle.putInt("KEY_DIALOG_STATE", dialog.h.ordinal());
        bundle.putString("KEY_DIALOG_ASSIGNED_AGENT", dialog.j);
        LPLog.b(TAG, "Sending dialog update with : " + bundle);
        LocalBroadcast.a(bundle, "BROADCAST_UPDATE_DIALOG");
    }

    /**
     * Compares against the current value, loading it from preferences if needed, and writes only
     * on a change. For example, with false stored, a call with true logs, updates the static cache
     * and persists true with apply(), and a second call with true does nothing.
     */
    public static void setMultiDialogSupported(boolean multiDialogSupported) {
        if (UmsCompatibilityManager.checkMultiDialogSupport() != multiDialogSupported) {
            if (multiDialogSupported) {
                LPLog.a(TAG, FlowTags.DIALOGS, "Communicating with UMS that has multi-dialog support!");
            } else {
                LPLog.a(TAG, FlowTags.DIALOGS, "Communicating with UMS that HAS NO multi-dialog support!");
            }

            UmsCompatibilityManager.multiDialogSupport = multiDialogSupported;

            Context context = Infra.instance.getApplicationContext();
            context.getSharedPreferences("LP_COMPATIBILITY", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("IS_SUPPORTING_DIALOGS", multiDialogSupported)
                    .apply();
        }
    }

    /**
     * Before building the count command, removeAllDialogs clears the whole cache unless the active
     * dialog is OPEN or PENDING; the brand id is used only in its log message. The returned
     * command matches rows whose target_id equals the brand id, and nothing runs until the caller
     * executes it.
     */
    @NonNull
    public final DataBaseCommand countDialogsCommand(@NonNull final String pBrandId) {

        // Clean all dialogs not from this brandId
        removeAllDialogs(pBrandId);

        return new DataBaseCommand<>(new AmsDialogs$2(this, pBrandId));
    }

    /**
     * Clears the cache under the same condition as countDialogsCommand, then counts only rows in
     * the CLOSE state for the brand id used as target_id.
     */
    @NonNull
    public final DataBaseCommand countClosedDialogsCommand(@NonNull final String pBrandId) {

        // Clean all dialogs not from this brandId
        removeAllDialogs(pBrandId);

        return new DataBaseCommand<>(new AmsDialogs$1(this, pBrandId));
    }

    /**
     * Creates a placeholder with the fixed ids "TEMP_CONVERSATION" and "TEMP_DIALOG", so repeated
     * calls replace the same map entry. Through addDialog it becomes the active dialog unless
     * state is CLOSE. The database write is queued on DataBaseExecutor with only dialog_type in
     * its ContentValues, and the dialog itself is handed to the task.
     */
    public final void addTempDialog(@NonNull String targetId, @NonNull String brandId, @NonNull DialogState state, long startConversation) {
        Dialog dialog = new Dialog(targetId, brandId);
        dialog.a = "TEMP_CONVERSATION";
        dialog.b = "TEMP_DIALOG";
        dialog.d = MultiDialog.ChannelType.MESSAGING;
        dialog.c = DialogType.MAIN;
        dialog.h(state);
        dialog.e(TTRType.NORMAL);
        dialog.k = startConversation;

        addDialog(dialog);

        ContentValues cv = new ContentValues();
        cv.put(AmsDialogs.KEY_DIALOG_TYPE, dialog.c.toString());
        TaskRunnable2 insertOrUpdateRunnable = new TaskRunnable2(this, 18, cv, dialog);
        DataBaseExecutor.a(insertOrUpdateRunnable);
    }

    /**
     * Only builds the command; handleQueryMessagesResponseById runs it with b() and casts the
     * result to Dialog, while getDialogAsync attaches a callback and runs it with a().
     */
    @NonNull
    public final DataBaseCommand loadDialogCommand(@NonNull final String dialogId) {
        return new DataBaseCommand<>(new DialogQueryCommand(this, dialogId, 0));
    }

    @NonNull
    public final DataBaseCommand loadOpenDialogsCommand(@NonNull String brandId) {
        return new DataBaseCommand<>(new DialogQueryCommand(this, brandId, 2));
    }

    /**
     * While the active dialog is OPEN or PENDING nothing is removed, not even other dialogs.
     * Otherwise every cached dialog is dropped, whatever its brand, while waitedSequences is kept.
     */
    public final void removeAllDialogs(@NonNull String brandId) {
        // Keep the maps while the active dialog is open or pending
        if (activeDialog != null &&
                (activeDialog.h == DialogState.OPEN || activeDialog.h == DialogState.PENDING)) {
            LPLog.o(TAG, "removeAllDialogsFromMaps: current dialog from brand " + brandId + " is active. Did not remove");
        } else {
            dialogsById.clear();

            activeDialog = null;
            LPLog.b(TAG, "removeAllDialogsFromMaps: Removing all dialogs");
        }
    }

    /**
     * Calls b() on each cached dialog's TTRManager before dropping the entries, then clears the
     * waited sequences, the map and the active dialog, unconditionally.
     */
    public final void clearDialogs() {
        for (Dialog dialog : dialogsById.values()) {
            dialog.s.b();
        }
        waitedSequences.clear();
        dialogsById.clear();
        activeDialog = null;
    }

    public final void handleQueryMessagesResponseById(String dialogId, ArrayList<ContentEventNotification> messages, boolean withCallbacks,
                                                      boolean isOfflinePaginationMessages, ICallback<Dialog, Exception> callback) {
        // The cache is checked first, and the database is read only on a miss. If neither has the
        // dialog, nothing further happens and the callback is never invoked.
        Dialog dialog = getDialogById(dialogId);
        if (dialog == null) {
            // Try to load dialog from DB
            DataBaseCommand loadDialogCommand = loadDialogCommand(dialogId);
            dialog = (Dialog) loadDialogCommand.b();
            if (dialog != null) handleQueryMessagesResponse(dialog, messages, withCallbacks, isOfflinePaginationMessages, callback);
        } else {
            handleQueryMessagesResponse(dialog, messages, withCallbacks, isOfflinePaginationMessages, callback);
        }
    }

    public final void handleQueryMessagesResponse(final Dialog dialog,
                                                  final ArrayList<ContentEventNotification> messages,
                                                  final boolean withCallbacks,
                                                  boolean isOfflinePaginationMessages,
                                                  ICallback<Dialog, Exception> callback) {
        // For empty responses, the current sequence (or 0 when it is -1) is offered to
        // updateLastSequence with a gap of 1. With a stored -1, that is -1 + 1 = 0, so sequence 0
        // is accepted and the command runs. With a stored 5, 5 + 1 ≠ 5, so null comes back and
        // nothing runs. The callback then always gets onError.
        int lastSequenceEvent;
        if (messages.size() == 0) {
            LPLog.b(TAG, "No messages in query response.");

            int lastCurrentSequence = (dialog.l != -1) ? dialog.l : 0;
            DataBaseCommand updateLastSequenceCommand = updateLastSequence(lastCurrentSequence, dialog.b, isOfflinePaginationMessages, 1);
            if (updateLastSequenceCommand != null) updateLastSequenceCommand.a();
            callback.onError(new Exception("Empty results - no messages"));
            return;
        } else {
            // check last message
            lastSequenceEvent = -1;
            // Scans backwards for the last message whose sequence is above -1; for sequences 3, 4,
            // -1 the result is 4.
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).a > -1) {
                    lastSequenceEvent = messages.get(i).a;
                    break;
                }
            }
            LPLog.b(TAG, dialog.b + " - Last sequence event received in query messages response: " + lastSequenceEvent);
        }

        final Messaging originRef = messaging;

        // An old or missing sequence skips the sequence update. For a closed dialog the messages
        // are still passed on through two chained SwitchDispatcher steps, the second holding the
        // callback. For any other dialog, onSuccess is called at once.
        if (lastSequenceEvent == -1 || lastSequenceEvent <= dialog.l) {
            // no new sequence in the query response
            LPLog.b(TAG, dialog.b + " - didn't receive any new sequence " + lastSequenceEvent);
            if (dialog.h == DialogState.CLOSE) {
                // load closed dialogs case
                AmsMessages amsMessages = originRef.d;

                String dialogIdToAppend = dialog.b;

                // query from queue and update messages table.
                DataBaseCommand nextCommand = new DataBaseCommand<>(new SwitchDispatcher(amsMessages, 21, messages, dialogIdToAppend));
                SwitchDispatcher dbTask = new SwitchDispatcher(messages, 18, dialog, callback);
                // The second task is set as the command's follow-up before a() runs, so it is
                // bound to this command's execution.
                nextCommand.e = dbTask;
                nextCommand.a();
            } else {
                callback.onSuccess(dialog);
            }

        } else {

            // Update the last sequence on the dialog, then store the dialog messages
            final int lastSequence = lastSequenceEvent;
            // For example, a stored sequence of 10 and a received 15 give a gap of 5, which
            // satisfies the 10 + 5 = 15 check in updateLastSequence. A dialog loaded from the
            // database and missing from the cache skips that check entirely.
            int gap = lastSequence - dialog.l;
            final DataBaseCommand updateLastSequenceCommand = updateLastSequence(lastSequence, dialog.b, isOfflinePaginationMessages, gap);
            if (updateLastSequenceCommand != null) updateLastSequenceCommand.b();

            String targetId = originRef.p(dialog.f);
            long lastContentEvent = originRef.b.b(dialog.g);

            // query from queue and update messages table.
            AmsMessages d1 = originRef.d;
            String brandId = dialog.g;
            String targetId2 = dialog.f;
            String dialogId = dialog.b;
            String conversationId = dialog.a;

            // Stores the messages under the dialog's brand, target, dialog and conversation ids,
            // together with the value read from messaging.b.b for the brand.
            AmsMessages$3 amsMessages$32 = new AmsMessages$3(d1, messages, lastContentEvent, dialogId, targetId, targetId2, brandId, isOfflinePaginationMessages, dialog, withCallbacks, conversationId);

            DataBaseCommand nextCommand = new DataBaseCommand<>(amsMessages$32);
            nextCommand.a();

            // Called right after nextCommand.a() returns, independently of whatever that command
            // reports.
            callback.onSuccess(dialog);
        }
    }

    /**
     * For a cached dialog, a new sequence is accepted only when stored + gap equals it; otherwise
     * null is returned, which is why callers check for null. For example, stored 7, gap 3 and new
     * 10 are accepted, and waited sequences {9, 11} become {11}. An uncached dialog skips the
     * check, and the command is still built with a null dialog.
     */
    public final DataBaseCommand updateLastSequence(int newLastSequence, String dialogId, boolean isOfflinePaginationMessages, int gap) {
        Dialog dialog = getDialogById(dialogId);
        if (dialog != null) {
            long lastSequence = dialog.l;
            if (gap + lastSequence != newLastSequence) {
                LPLog.b(TAG, "Failed! Got an unexpected sequence!! last sequence = " + lastSequence + " gap = " + gap + ", new unexpected sequence : " + newLastSequence);
                return null;
            } else {
                dialog.f(newLastSequence);
                LPLog.b(TAG, "Got an expected sequence!! last sequence = " + lastSequence + " gap = " + gap + ", new current sequence : " + newLastSequence);

                // check is we have a sequence prepared in advanced
                final Set<Integer> deleteList = new HashSet<>();
                for (Integer waitedSequence : this.waitedSequences) {
                    if (waitedSequence <= newLastSequence) {
                        LPLog.b(TAG, "Waited sequence " + waitedSequence + " deleted after query messages!");
                        deleteList.add(waitedSequence);
                    }
                }

                // remove all the sequences that we already got from the waiting sequences
                if (!deleteList.isEmpty()) {
                    this.waitedSequences.removeAll(deleteList);
                }

            }
        }

        return new DataBaseCommand<>(new AmsDialogSequenceQuery(this, newLastSequence, gap, dialogId, dialog, isOfflinePaginationMessages));
    }


    /*
     * =============================================A P I=============================================
     */

    public final void addDialog(Dialog dialog) {
        // Non-closed dialogs go through setActiveDialog, which also caches them. The put that
        // follows caches closed dialogs too, as well as ClosedType.QUARARA-channel dialogs that
        // setActiveDialog ignores.
        if (dialog.h != DialogState.CLOSE) {
            setActiveDialog(dialog);
        }
        dialogsById.put(dialog.b, dialog);

        DatHelpers.appendAndLog(new StringBuilder().append("Putting dialog in dialogs ,ap. Dialog ID: ").append(dialog.b).append(" targetId: "), dialog.f, TAG);

    }

    /**
     * A null dialog and QUARARA-channel dialogs are ignored entirely: they are neither cached nor
     * made active here. A dialog with a different id replaces the active one, and a non-temporary
     * dialog with the same id replaces it without a log line.
     */
    public final void setActiveDialog(final Dialog dialog) {
        if (dialog == null) {
            return;
        }

        // A co-browsing dialog is never set as the active dialog
        if (dialog.d.equals(MultiDialog.ChannelType.QUARARA)) {
            return;
        }

        if (activeDialog != null) {
            if (!activeDialog.b.equals(dialog.b)) {
                LPLog.a(TAG, FlowTags.DIALOGS, "Setting a new active dialog: " + dialog.b);
            } else {
                // When a real "TEMP_DIALOG" object replaces a previous one, the older object's
                // pending messages are put at the front of the new list, so they keep their
                // earlier position.
                if (activeDialog.b.equals("TEMP_DIALOG")) {
                    // add old temp dialog's pending messages
                    ArrayList pendingMessages = activeDialog.t.a;
                    dialog.t.a.addAll(0, pendingMessages);
                }
            }
        }

        dialogsById.put(dialog.b, dialog);
        activeDialog = dialog;
    }

    @Override
    public final void saveDialog(Dialog dialog) {
        // Caches the dialog without touching the active dialog, even if the dialog is open.
        dialogsById.put(dialog.b, dialog);
    }

    @Override
    public final Dialog getDialog() {
        // A closed dialog still stored as active is reported as none.
        if (activeDialog != null && activeDialog.h == DialogState.CLOSE) {
            return null;
        }
        return activeDialog;
    }

    @Override
    public final Dialog getDialogById(String id) {
        // Looks only in the cache and never reads the database; getDialogAsync and
        // handleQueryMessagesResponseById fall back to the database on a miss.
        return dialogsById.get(id);
    }


    public final void getDialogAsync(String id, ICallback<Dialog, Exception> callback) {
        Dialog dialog = dialogsById.get(id);
        if (dialog != null) {
            // On a cache hit the callback runs synchronously on the calling thread; on a miss, the
            // result arrives through the CallbackAdapter attached to the load command.
            callback.onSuccess(dialog);
        } else {
            // Try to load dialog from DB
            DataBaseCommand command = loadDialogCommand(id);
            command.e = new CallbackAdapter(callback, 1);
            command.a();
        }
    }

    @NonNull
    public final ArrayList<Dialog> getDialogsForConversation(@Nullable String conversationId) {
        ArrayList<Dialog> dialogsForConversation = new ArrayList<>();
        if (conversationId == null) {
            return dialogsForConversation;
        }
        for (HashMap.Entry<String, Dialog> stringDialogEntry : dialogsById.entrySet()) {
            Dialog dialog = stringDialogEntry.getValue();
            if (conversationId.equals(dialog.a)) {
                dialogsForConversation.add(dialog);
            }
        }
        return dialogsForConversation;
    }

    @Override
    public final void updateDialogId(String targetId, String originalDialogId) {
        Dialog dialog = dialogsById.get(originalDialogId);
        if (dialog != null && dialog.f.equals(targetId)) {
            dialogsById.remove(originalDialogId);
            LPLog.b(TAG, "Removed dialog from cache: " + originalDialogId);
        } else {
            LPLog.b(TAG, "Dialog not found in cache: " + originalDialogId);
        }
    }

    /**
     * Marks the given dialog as closed, updates the cached copy and the active dialog,
     * and returns the database command for the closed dialog.
     */
    public final DataBaseCommand updateClosedDialog(final ConversationData conversation, final Dialog dialog, boolean isStartEngagementSuccessful) {
        LPLog.a(TAG, FlowTags.DIALOGS, "updateClosedDialog: Closing dialog: " + dialog.b);

        // The passed dialog is marked closed first. If the caller passes the cached instance
        // itself, the branch below that stops timers and copies fields is skipped, because that
        // branch runs only for a cached copy that is not yet CLOSE.
        dialog.h(DialogState.CLOSE);
        final CloseReason closeReason = dialog.r;
        final long endTime = dialog.n;

        CSAT.CSAT_SHOW_STATUS status;
        // CSAT is kept only if the engagement succeeded, the close reason does not satisfy
        // Dialog.a, and the expiration window has not passed.
        if (isStartEngagementSuccessful) {
            // no CSAT for system-closed dialogs or after the CSAT expiration time
            if (Dialog.a(closeReason)) {
                LPLog.b(TAG, "Updating closed dialog. Close Reason = System. do not update UI.");
                isStartEngagementSuccessful = false;
            } else {
                // CSAT expiration time in minutes
                int expirationInMinutes = Configuration.e(2131427341);
                if (expirationInMinutes != 0) {
                    long startConversation = messaging.b.b(dialog.f);
                    long currentTime = System.currentTimeMillis();
                    // The elapsed time is measured from the sum of the stored start value and the
                    // dialog's end value. For example, 1000 + 500 = 1500 and a limit of 10 minutes
                    // (600000 ms) at now = 700000 give 698500 > 600000, so CSAT is dropped. A
                    // configured 0 skips this check.
                    if (currentTime - (startConversation + endTime) > TimeUnit.MINUTES.toMillis(expirationInMinutes)) {
                        LPLog.b(TAG, "Closing dialog - time expired for CSAT. endTime = " + (startConversation + endTime) + " expirationInMinutes = " + expirationInMinutes);
                        isStartEngagementSuccessful = false;
                    }
                }
            }
        }

        // The status is computed after the flag adjustments above, so a system close or an expired
        // window changes it.
        status = AmsConversations.B(conversation, isStartEngagementSuccessful);
        Dialog dialogFromDialogsMap = dialogsById.get(dialog.b);
        if (dialogFromDialogsMap != null) {
            if (dialogFromDialogsMap.h != DialogState.CLOSE) {
                LPLog.a(TAG, FlowTags.DIALOGS, "Closing dialog " + dialogFromDialogsMap.b + ", close reason:" + dialog.r + ", close ts:" + dialog.n);
                TTRManager ttrManager = dialogFromDialogsMap.s;
                Handler applicationHandler = Infra.instance.getApplicationHandler();
                if (applicationHandler != null) {
                    // The handler can be null; the pending TTR runnable is removed only when a
                    // handler exists, and g() is called either way.
                    applicationHandler.removeCallbacks(ttrManager.e);
                }
                ttrManager.g();
                dialogFromDialogsMap.d(dialog.r);
                dialogFromDialogsMap.n = dialog.n;
                dialogFromDialogsMap.j = dialog.j;
                dialogFromDialogsMap.h(DialogState.CLOSE);
            }
            // Applied even when the cached copy was already closed, so a repeated close still
            // refreshes the CSAT status.
            dialogFromDialogsMap.g(status);
        }

        // If the closed dialog in the map is the active Dialog --> set active dialog to be null
        if (activeDialog != null && activeDialog.b.equals(dialog.b)) {
            LPLog.a(TAG, FlowTags.DIALOGS, "updateClosedDialog: Cleaning active dialog: " + activeDialog.b);
            activeDialog = null;
        }

        // Only built here; the caller decides when the database update runs.
        return new DataBaseCommand<>(new a_2(this, dialog, status, isStartEngagementSuccessful, 2));
    }

    /**
     * Applies the dialogs of the given conversation to the cached dialogs and stores the changed fields.
     */
    public final void updateDialogs(ConversationData conversation) {
        // Only dialogs already in the cache are updated; unknown ids are skipped and never
        // inserted. Each differing field is copied to the cached dialog and its column is
        // collected in cv.
        for (Dialog dialog : createDialogs(conversation)) {
            Dialog cachedDialog = getDialogById(dialog.b);
            if (cachedDialog == null) {
                continue;
            }
            ContentValues cv = new ContentValues();
            DialogState state = dialog.h;
            if (cachedDialog.h != state) {
                cachedDialog.h(state);
                cv.put(KEY_DIALOG_STATE, state != null ? state.ordinal() : -1);
            }
            if (cachedDialog.i != dialog.i) {
                cachedDialog.e(dialog.i);
                // Ordinals 3 and 1 post different ProxyEventRunnable codes to the main thread; any
                // other TTR type, or null, posts nothing.
                switch (dialog.i != null ? dialog.i.ordinal() : -1) {
                    case 3: {
                        EvdeDexEventsProxy eventsProxy = messaging.m;
                        Infra.instance.postOnMainThread(new ProxyEventRunnable(eventsProxy, 6));
                        break;
                    }
                    case 1: {
                        EvdeDexEventsProxy eventsProxy = messaging.m;
                        Infra.instance.postOnMainThread(new ProxyEventRunnable(eventsProxy, 5));
                        break;
                    }
                    default:
                        break;
                }
                cv.put(KEY_DIALOG_TTR_TYPE, dialog.i != null ? dialog.i.ordinal() : -1);
            }
            // The request id comes from the conversation, not from the built dialog, so every
            // dialog in one conversation gets the same value.
            long requestId = conversation.f;
            if (cachedDialog.k != requestId) {
                cachedDialog.k = requestId;
                cv.put(KEY_REQUEST_ID, requestId);
            }
            if (!TextUtils.equals(cachedDialog.a, dialog.a)) {
                cachedDialog.a = dialog.a;
                cv.put(KEY_CONVERSATION_ID, dialog.a);
            }
            String assignedAgentId = dialog.j;
            if (!TextUtils.equals(cachedDialog.j, assignedAgentId)) {
                cachedDialog.j = assignedAgentId;
                cv.put(KEY_DIALOG_ASSIGNED_AGENT, assignedAgentId);
            }
            // A change in the unread count also broadcasts the target id so that listeners can
            // refresh.
            if (cachedDialog.o != dialog.o) {
                cachedDialog.o = dialog.o;
                cv.put(KEY_DIALOG_UNREAD_MSG, dialog.o);
                Bundle bundle = new Bundle();
                bundle.putString("KEY_DIALOG_TARGET_ID", cachedDialog.f);
                LPLog.b(TAG, "Sending dialog update with : " + bundle);
                LocalBroadcast.a(bundle, "BROADCAST_UPDATE_DIALOG_UNREAD_MSG");
            }
            if (cachedDialog.m != dialog.m) {
                cachedDialog.m = dialog.m;
                cv.put(KEY_START_TIMESTAMP, dialog.m);
            }
            // Nothing is queued when no field changed. Otherwise the dialog id and type are added
            // so that the task can locate the row, and the task is queued with the cached dialog.
            if (cv.size() > 0) {
                String dialogId = cachedDialog.b;
                cv.put(KEY_DIALOG_ID, dialogId);
                cv.put(KEY_DIALOG_TYPE, cachedDialog.c.toString());
                DataBaseExecutor.a(new DatabaseTask(this, cv, dialogId, cachedDialog, 18));
            }
        }
    }

    /**
     * Repeats the timer teardown from updateClosedDialog for every cached dialog without changing
     * its state.
     */
    public final void stopTtrTimers() {
        for (Dialog dialog : dialogsById.values()) {
            TTRManager ttrManager = dialog.s;
            Handler applicationHandler = Infra.instance.getApplicationHandler();
            if (applicationHandler != null) {
                applicationHandler.removeCallbacks(ttrManager.e);
            }
            ttrManager.g();
        }
    }

    /**
     * Returns false when history is shown as OPEN, when the query finds no row, or when the row is
     * the temporary dialog. The remaining row must also fall inside the configured day window,
     * unless history is ALL with a day limit of -1.
     */
    public final boolean shouldUseOfflineDialog(@NonNull String brandId) {
        ConversationViewParams conversationViewParams = this.messaging.t;
        //check if we are in offline offlineMode and we should show offline dialog.
        LPConversationsHistoryStateToDisplay historyDisplayType = conversationViewParams.d;
        if (historyDisplayType == LPConversationsHistoryStateToDisplay.OPEN) {
            return false;
        }

        // find offline dialog for the current brand id.
        Object selectionArgs[] = {brandId, "OFFLINE_DIALOG"};
        Cursor c = b.e(QUERY_OFFLINE_DIALOG, selectionArgs);
        // LIMIT 1 caps the count at one, so this only checks that a row exists. readSingleDialog
        // moves to the first row again and closes the cursor.
        if (c != null && c.getCount() == 1 && c.moveToFirst()) {
            Dialog dialog = readSingleDialog(c);
            if (dialog.b.equals("TEMP_DIALOG")) return false;
            // unless all the history is shown without a day limit, the dialog has to be within the last days
            int lastDay = conversationViewParams.f;
            if (!(historyDisplayType == LPConversationsHistoryStateToDisplay.ALL && lastDay == -1)) {
                long timeDuration;

                long oneDayInMillis = 86400000L;
                // An int times a long literal is computed as a long; for example, 3 days gives 3 ×
                // 86400000 = 259200000 ms.
                timeDuration = lastDay * oneDayInMillis;
                switch (conversationViewParams.e) {
                    case startConversationDate:
                        if (dialog.m < System.currentTimeMillis() - timeDuration) {
                            return false;
                        }
                        break;
                    // Here both the end and the start timestamps must fall within the window; with
                    // startConversationDate only the start is checked, and any other value does no
                    // time check.
                    case endConversationDate:
                        if (dialog.n < System.currentTimeMillis() - timeDuration) {
                            return false;
                        }
                        if (dialog.m < System.currentTimeMillis() - timeDuration) {
                            return false;
                        }
                        break;
                    default:
                        break;
                }
            }
            return true;
        } else if (c != null) {
            // This branch covers a non-null cursor with no rows; the null cursor case falls
            // through to false.
            c.close();
        }

        return false;
    }


}
