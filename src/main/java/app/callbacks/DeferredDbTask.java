/*
 * Packs one of four deferred jobs into a Runnable. Kind chooses the job, and three Object slots
 * plus a long hold its inputs, which run casts back. Kinds 0 and 1 hand further work to an
 * executor: a CameraX task, or a FutureCompleterTask that links a ListenableFuture to a completer.
 * Kind 2 writes a conversation row through AmsConversations, the default kind updates a file row
 * through AmsFiles, and both log the write. Each constructor must fill the slots in the order that
 * run expects for its kind.
 */
package app.callbacks;

import android.content.ContentValues;
import android.content.Context;

import androidx.camera.core.CameraX;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.TTRType;
import com.evdedex.infra.database.BaseDBRepository;
import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.log.LoggingQueue;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.AmsFiles;

import java.util.concurrent.Executor;

public final class DeferredDbTask implements Runnable {
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Holds a time for kinds 0 to 2, but for the default kind it holds the _id of the file row.
     */
    public final long timestamp;

    /**
     * Kind 1: arg1 is the executor, arg2 the future and arg3 the completer.
     */
    public DeferredDbTask(Executor executor, ListenableFuture future, CallbackToFutureAdapter.Completer completer, long timestamp) {
        this.kind = 1;
        this.arg1 = executor;
        this.arg2 = future;
        this.arg3 = completer;
        this.timestamp = timestamp;
    }

    /**
     * Kind 2: the conversation id is fixed to WELCOME_CONVERSATION_ID, and the string is later
     * written to both brand_id and target_id.
     */
    public DeferredDbTask(AmsConversations conversations, String str, long timestamp) {
        this.kind = 2;
        this.arg2 = conversations;
        this.arg1 = str;
        this.arg3 = "WELCOME_CONVERSATION_ID";
        this.timestamp = timestamp;
    }

    /**
     * In this general form the first object goes to arg2 and the second to arg1. For kind 0, pass
     * the CameraX first, then the executor, then the completer in obj3. For the default kind, pass
     * the AmsFiles, then the load status, then the optional callback.
     */
    public DeferredDbTask(Object obj, Object obj2, long timestamp, Object obj3, int i) {
        this.kind = i;
        this.arg2 = obj;
        this.arg1 = obj2;
        this.timestamp = timestamp;
        this.arg3 = obj3;
    }

    @Override
    public final void run() {
        long timestamp = this.timestamp;
        int kind = this.kind;
        Object obj = this.arg3;
        Object obj2 = this.arg1;
        Object obj3 = arg2;
        switch (kind) {
            case 0:
                CameraX cameraX = (CameraX) obj3;
                Executor executor = (Executor) obj2;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) obj;
                // The CameraX context is read now and handed to the scheduled task together with
                // the executor itself.
                Context context = cameraX.i;
                executor.execute(new androidx.camera.core.d(cameraX, context, executor, completer, timestamp));
                break;
            case 1:
                Executor executor2 = (Executor) obj2;
                ListenableFuture listenableFuture = (ListenableFuture) obj3;
                CallbackToFutureAdapter.Completer completer2 = (CallbackToFutureAdapter.Completer) obj;
                // The future, completer and timestamp go into a FutureCompleterTask with kind 0 on
                // the executor, so this runnable returns without waiting.
                executor2.execute(new FutureCompleterTask(listenableFuture, completer2, timestamp, 0));
                break;
            case 2:
                BaseDBRepository amsConversations = (AmsConversations) obj3;
                String str = (String) obj2;
                String str2 = (String) obj;
                amsConversations.getClass();
                ContentValues contentValues = new ContentValues();
                contentValues.put("brand_id", str);
                contentValues.put("target_id", str);
                contentValues.put("conversation_id", str2);
                // State and TTR type are stored as enum ordinals, so reordering those enums
                // changes what existing rows mean.
                contentValues.put("state", Integer.valueOf(ConversationState.LOCKED.ordinal()));
                contentValues.put("ttr_type", Integer.valueOf(TTRType.NORMAL.ordinal()));
                // The same -1 fills both request_id and unread_msg_count.
                Integer num = -1;
                contentValues.put("request_id", num);
                contentValues.put("unread_msg_count", num);
                contentValues.put("start_timestamp", Long.valueOf(timestamp));
                amsConversations.b.a(contentValues);
                LoggingQueue loggingQueue = LPLog.a;
                StringBuilder sb = new StringBuilder();
                sb.append("created dummy conversation for first message- startTime = ");
                sb.append(timestamp);
                LPLog.b("AmsConversations", sb.toString());
                break;
            default:
                BaseDBRepository amsFiles = (AmsFiles) obj3;
                FilesTable.LoadStatus loadStatus = (FilesTable.LoadStatus) obj2;
                AmsFiles.ExecutionCallback executionCallback = (AmsFiles.ExecutionCallback) obj;
                amsFiles.getClass();
                ContentValues contentValues2 = new ContentValues();
                // Only loadStatus changes, and it is also stored as an ordinal.
                contentValues2.put("loadStatus", Integer.valueOf(loadStatus.ordinal()));
                // The timestamp slot serves as the row id: a value of 42 updates the row where _id
                // = '42'.
                amsFiles.b.g(contentValues2, "_id =? ", new String[]{String.valueOf(timestamp)});
                LoggingQueue loggingQueue2 = LPLog.a;
                StringBuilder sb2 = new StringBuilder();
                sb2.append("updateStatus :");
                sb2.append(loadStatus);
                sb2.append(" file:");
                sb2.append(timestamp);
                LPLog.b("AmsFiles", sb2.toString());
                // The callback is optional. When present, its c method is called with an empty
                // Void array after the update and the log line.
                if (executionCallback != null) {
                    executionCallback.c(new Void[0]);
                    break;
                }
                break;
        }
    }
}
