/*
 * Gathers four unrelated callbacks in one class whose fields are reinterpreted per interface:
 * source and message are cast to whatever each callback needs, and notify serves as a flag or a
 * default value. create forwards to DefaultTrackSelector.e, then forwards to ConfigCacheClient.b,
 * run_2 reads or writes a shared-preference boolean, and e stores a chat message and can notify
 * about it. Only run_2 looks at kind, and the casts throw unless the fields hold the types that
 * the invoked interface expects.
 */
package app.callbacks

import android.text.TextUtils
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.instabug.library.apichecker.ReturnableRunnable
import com.evdedex.infra.controller.DBEncryptionServiceUtilsKt
import com.evdedex.infra.database.DataBaseCommand
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.utils.UniqueID
import com.evdedex.messaging.model.AmsMessages
import com.evdedex.messaging.model.MessagingChatMessage

class MessageSaveTask(
    private val source: Any?,
    val kind: Int,
    private val message: Any?,
    val notify: Boolean
) : DefaultTrackSelector.TrackInfo.Factory<Nothing>, SuccessContinuation<Void?, ConfigContainer>,
    ReturnableRunnable<Any?>, DataBaseCommand.QueryCommand<Any?> {

    /**
     * Reorders the arguments so the cache client becomes source and the container becomes message,
     * with kind fixed at 1.
     */
    constructor(cacheClient: ConfigCacheClient, notify: Boolean, container: ConfigContainer) :
        this(cacheClient, 1, container, notify)

    @Suppress("UNCHECKED_CAST")
    override fun create(i: Int, group: TrackGroup, support: IntArray): List<Nothing> =
        DefaultTrackSelector.e(
            source as DefaultTrackSelector,
            message as DefaultTrackSelector.Parameters,
            notify,
            i,
            group,
            support
        ) as List<Nothing>

    /**
     * Returns the stored row id, or -1 when no row was written, the insert was ignored or the
     * lookup branch failed.
     */
    override fun e(): Any? {
        val messages = source as AmsMessages
        val event = message as MessagingChatMessage
        val isEventIdEmpty = TextUtils.isEmpty(event.i)
        val dbUtilities = messages.b
        var rowId = -1L

        if (isEventIdEmpty) {
            LPLog.j("AmsMessages", "Received new message without event id, generating new one.. ")
            event.i = UniqueID.a()
            val values = AmsMessages.N(event)
            DBEncryptionServiceUtilsKt.a(values)
            val updateValues = AmsMessages.n0(values, event)
            // The order matches the placeholders: event.f fills dialogId and event.a fills
            // serverSequence.
            val args = arrayOf(event.f, event.a.toString())
            val database = dbUtilities.b.writableDatabase
            try {
                database.beginTransaction()
                LPLog.b("DBUtilities", "insertOrUpdate started")
                rowId = dbUtilities.b(database, updateValues, values, "dialogId = ? AND serverSequence = ?", args)
                database.setTransactionSuccessful()
            } finally {
                try {
                    database.endTransaction()
                } catch (ex: Exception) {
                    LPLog.p("DBUtilities", "Error while ending transaction: ", ex)
                }
            }
            LPLog.b("AmsMessages", "Insert or Update message: ${LPLog.l(event)} rowId = $rowId")
        } else {
            // A welcome-dialog message with sequence -5 is passed to d0 before it is stored.
            if ("KEY_WELCOME_DIALOG_ID" == event.f && event.a == -5) {
                messages.d0(event, null)
            }
            try {
                // use closes the cursor afterwards, and a null cursor falls through to the insert
                // branch.
                rowId = dbUtilities.c("eventId = ?", null, null, arrayOf(event.i)).use { cursor ->
                    if (cursor != null && cursor.count > 0) {
                        val values = AmsMessages.O(event, cursor, false)
                        // When O yields no values, the update is skipped and -1 is reported.
                        if (values.size() > 0) {
                            dbUtilities.g(values, "eventId=?", arrayOf(event.i.toString())).toLong()
                                .also { LPLog.b("AmsMessages", "Adding message: This message was update with message: ${LPLog.l(event)} rowId = $it") }
                        } else {
                            LPLog.b("AmsMessages", "Adding message: Skip add\\update this message since its already exist${LPLog.l(event)} rowId = -1")
                            -1L
                        }
                    } else {
                        if (MessagingChatMessage.MessageType.isConsumer(event.messageType)) {
                            // Before a new row is inserted, a consumer message passes g minus 2 to
                            // m0 with no dialog, and a system-resolved one also passes its dialog
                            // f; g = 10 gives 8.
                            messages.m0(event.g - 2L, null)
                        } else if (MessagingChatMessage.MessageType.isSystemResolved(event.messageType)) {
                            messages.m0(event.g - 2L, event.f)
                        }
                        val values = AmsMessages.N(event)
                        values.put("eventId", event.i)
                        DBEncryptionServiceUtilsKt.a(values)
                        // Conflict algorithm 4 is SQLiteDatabase.CONFLICT_IGNORE, so an insert
                        // that clashes with an existing row returns -1 instead of throwing.
                        dbUtilities.b.writableDatabase.insertWithOnConflict(dbUtilities.c, null, values, 4)
                            .also { LPLog.b("AmsMessages", "Adding message: ${LPLog.l(event)} rowId = $it") }
                    }
                }
            } catch (exception: Exception) {
                LPLog.f("AmsMessages", ErrorCode.ERR_00000088, "addMessage", exception)
                // Any exception in this branch is logged and becomes -1, which sends notification
                // down the -1 path below.
                rowId = -1L
            }
        }
        if (notify) {
            if (rowId != -1L) {
                messages.S().i(messages.M(rowId, event, -1L))
            } else {
                var eventId = event.i
                if (isEventIdEmpty) {
                    LPLog.b("AmsMessages", "Updating message that originally didn't have event id. ")
                    // For a message that arrived without an id, the eventId is read back from the
                    // row that matches its dialogId and serverSequence instead of using the
                    // generated one; a missing row gives null, and k0 is then skipped.
                    val cursor = dbUtilities.e("SELECT eventId FROM messages WHERE dialogId =? AND serverSequence =? ", event.f, event.a)
                    eventId = if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndex("eventId")) else null
                        } finally {
                            cursor.close()
                        }
                    } else {
                        null
                    }
                }
                if (!TextUtils.isEmpty(eventId)) {
                    messages.k0(eventId)
                }
            }
        }

        return rowId
    }

    override fun run_2(): Any? = when (kind) {
        // Kind 2 writes the boolean under the key held in message and returns the a_2 itself; any
        // other kind reads that key with notify as the default.
        2 -> (source as com.instabug.library.internal.sharedpreferences.a_2).run {
            a.putBoolean(message as String, notify)
            this
        }
        else -> (source as com.instabug.library.internal.sharedpreferences.b).a.getBoolean(message as String, notify)
    }

    override fun then(result: Void?): Task<ConfigContainer> =
        ConfigCacheClient.b(source as ConfigCacheClient, notify, message as ConfigContainer, result)
}
