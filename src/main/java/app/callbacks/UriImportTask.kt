/*
 * Runs one piece of deferred work chosen by an integer kind code, using three untyped arguments
 * whose meaning depends on that code. The constructor stores the arguments unchanged. run()
 * switches on the code, casts each argument to the type that branch expects, and then either does
 * the work inline or hands it to a method on the cast objects. Callers must pass arguments in the
 * order and types the chosen code expects, because a mismatch only shows up as a cast exception
 * when run() executes. The secondary constructor builds kind 1 with its first two arguments
 * swapped into the slots that branch reads.
 */
package app.callbacks

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import com.instabug.library.InstabugNetworkJob
import com.instabug.library.internal.storage.DiskUtils
import com.instabug.library.model.AssetEntity
import com.instabug.library.model.Attachment
import com.instabug.library.networkv2.request.Request
import com.instabug.library.util.BitmapUtils
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.KeyboardEventListener
import com.instabug.library.view.ViewUtils
import com.evdedex.api.request.message.BasePublishMessage
import com.evdedex.api.response.events.ContentEventNotification
import com.evdedex.api.response.model.Event
import com.evdedex.api.response.model.UserProfile
import com.evdedex.api.response.types.ConversationState
import com.evdedex.api.response.types.DialogState
import com.evdedex.api.response.types.TTRType
import com.evdedex.infra.controller.DBEncryptionHelper
import com.evdedex.infra.controller.DBEncryptionService
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListLoader
import com.evdedex.infra.messaging_ui.utils.UriFileUtils
import com.evdedex.infra.network.http.requests.UnregisterPushRequest
import com.evdedex.infra.utils.EncryptionVersion
import com.evdedex.infra.utils.LocalBroadcast
import com.evdedex.messaging.commands.pusher.UnregisterPusherCommand
import com.evdedex.messaging.model.AmsConversations
import com.evdedex.messaging.model.AmsDialogs
import com.evdedex.messaging.model.AmsFiles
import com.evdedex.messaging.model.AmsMessages
import com.evdedex.messaging.model.AmsUsers
import com.evdedex.messaging.model.Conversation
import com.evdedex.messaging.model.ConversationData
import com.evdedex.messaging.model.Dialog
import com.evdedex.messaging.model.FullMessageRow
import com.evdedex.messaging.model.MessagingChatMessage
import com.evdedex.messaging.model.MessagingUserProfile
import com.evdedex.monitoring.requests.GetEngagementRequest
import com.evdedex.monitoring.requests.SendSdeRequest
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import com.urbanairship.AirshipComponent
import com.urbanairship.UALog
import com.urbanairship.UAirship
import com.urbanairship.job.JobInfo
import com.urbanairship.job.JobResult
import com.urbanairship.util.UAStringUtil
import com.urbanairship.webkit.AirshipWebView
import io.radar.sdk.Radar
import io.radar.sdk.model.RadarEvent
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Runnable that carries out one of several deferred callbacks, selected by [taskKind].
 */
class UriImportTask(
    @JvmField val firstArg: Any?,
    @JvmField val taskKind: Int,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?
) : Runnable {
    /**
     * Each branch runs on whichever thread executes this Runnable. Only kind 10 explicitly posts
     * its result to the main looper; every other branch delivers callbacks on the calling thread.
     */
    override fun run() {
        // Codes 0 to 28 have their own branches, and any other value, including negatives, falls
        // to the final else branch.
        when (taskKind) {
            // Kind 0 packs the png file behind each element's .k Uri into one zip and hands the
            // zip Uri on. It then calls DiskUtils.a and invokes the completion callback, in that
            // order.
            0 -> {
                val seedViewHierarchy = firstArg as com.instabug.bug.screenshot.viewhierarchy.b
                val activity = secondArg as Activity
                // The callback is reached even when zipping throws an IOException, because that
                // exception is caught and logged inside the block.
                val onTaskCompletedCallback = thirdArg as () -> Unit
                var zipUri: Uri? = null

                // Locking on this Class object serializes the zip step across every task instance,
                // and with any other code that synchronizes on the same class.
                synchronized(com.instabug.bug.screenshot.viewhierarchy.utilities.c::class.java) {
                    val rootView = seedViewHierarchy.n
                    // With a null root or null context no zip is created and zipUri stays null,
                    // but the cleanup call and the callback below still run.
                    if (rootView != null && rootView.context != null) {
                        InstabugSDKLogger.g("IBG-BR", "zip viewHierarchy images just started")
                        var zipCapturedImage: ZipOutputStream? = null
                        try {
                            // The name is the path from DiskUtils.i plus
                            // view_hierarchy_attachment_<current millis>.zip, so two runs in the
                            // same millisecond would target the same file.
                            val zipFile = File(
                                "${DiskUtils.i(rootView.context)}${File.separator}" +
                                        "view_hierarchy_attachment_" +
                                        System.currentTimeMillis() + ".zip"
                            )
                            val zipStream = ZipOutputStream(FileOutputStream(zipFile))
                            // The stream is kept in an outer variable so the finally block can
                            // close it even if the loop throws partway through.
                            zipCapturedImage = zipStream
                            val viewHierarchyImages =
                                com.instabug.bug.screenshot.viewhierarchy.c.b(seedViewHierarchy) as ArrayList<com.instabug.bug.screenshot.viewhierarchy.b>
                            // Elements are processed in list order, and each one becomes at most
                            // one zip entry.
                            for (childHierarchy in viewHierarchyImages) {
                                val imageUri = childHierarchy.k
                                // Elements whose Uri or Uri path is null are skipped and produce
                                // no entry.
                                if (imageUri != null && imageUri.path != null) {
                                    val screenshotFile = File(imageUri.path)
                                    // ZipOutputStream rejects a repeated entry name with a
                                    // ZipException, which is an IOException. That ends the loop
                                    // through the catch below and leaves zipUri null.
                                    val zipEntry = ZipEntry(
                                        childHierarchy.a + ".png"
                                    )
                                    zipStream.putNextEntry(zipEntry)
                                    // This call sits between putNextEntry and closeEntry, so
                                    // whatever it writes to zipStream goes into this png entry.
                                    com.instabug.bug.screenshot.viewhierarchy.utilities.c.b(screenshotFile, zipStream)
                                    zipStream.closeEntry()
                                    // The source png is deleted only after its entry has been
                                    // closed. A failed delete is silent and leaves the file on
                                    // disk.
                                    if (screenshotFile.delete()) {
                                        InstabugSDKLogger.g(
                                            "IBG-BR",
                                            "file zipped successfully"
                                        )
                                    }
                                }
                            }
                            InstabugSDKLogger.g(
                                "IBG-BR",
                                "zip viewHierarchy images done successfully"
                            )
                            // zipUri is assigned only after the whole loop completes, so any
                            // IOException before this point leaves it null and the later zip steps
                            // are skipped.
                            zipUri = Uri.fromFile(zipFile)
                        } catch (exc: IOException) {
                            InstabugSDKLogger.c(
                                "IBG-BR",
                                "zip viewHierarchy images got error: " + exc.message,
                                exc
                            )
                        } finally {
                            try {
                                // Closing in finally releases the file handle on both the success
                                // and failure paths. For ZipOutputStream, close also writes the
                                // archive's central directory.
                                zipCapturedImage?.close()
                            } catch (e2: IOException) {
                                e2.printStackTrace()
                            }
                        }
                    }
                }
                if (zipUri != null) {
                    InstabugSDKLogger.g(
                        "IBG-BR",
                        ("viewHierarchy images zipped successfully, zip file uri: " + zipUri
                                + ", time in MS: " + System.currentTimeMillis())
                    )
                }
                // The holder field is read twice, and the second read is guarded again with ?., so
                // a value cleared between the reads is simply skipped.
                if (com.instabug.bug.c.d().a != null && zipUri != null) {
                    val currentBug =
                        com.instabug.bug.c.d().a
                    currentBug?.a(zipUri, Attachment.Type.VIEW_HIERARCHY)
                }
                // The location passed here comes from utilities.c.a, the same call kind 1 uses as
                // the parent directory of its png files, here derived from the activity.
                DiskUtils.a(com.instabug.bug.screenshot.viewhierarchy.utilities.c.a(activity))
                onTaskCompletedCallback.invoke()
            }

            // Kind 1 writes the Bitmap held in viewHierarchy.j to <dir>/<a>.png and stores that
            // file's Uri in .k. This is the Uri kind 0 later reads when it builds the zip.
            1 -> {
                val captureTask = secondArg as com.instabug.bug.screenshot.a_2
                val viewHierarchy = firstArg as com.instabug.bug.screenshot.viewhierarchy.b
                val onTaskCompletedCallback = thirdArg as () -> Unit
                // When captureTask.a is true, nothing runs and the completion callback is never
                // invoked.
                if (!captureTask.a) {
                    // With no bitmap in j, saving is skipped, but the callback below still runs.
                    if (viewHierarchy.j != null) {
                        InstabugSDKLogger.g(
                            "ActivityViewInspectorTask",
                            "Started saving image on disk, viewHierarchyId: " + viewHierarchy.a
                        )
                        val viewHierarchyRoot = viewHierarchy.n
                        if (viewHierarchyRoot != null) {
                            // The file name is the element's .a value plus .png, the same form
                            // kind 0 uses for its zip entry names.
                            val viewHierarchyImage = File(
                                com.instabug.bug.screenshot.viewhierarchy.utilities.c.a(viewHierarchyRoot.context)
                                    .absolutePath + File.separator + viewHierarchy.a + ".png"
                            )
                            try {
                                val bitmap = viewHierarchy.j

                                if (bitmap != null) {
                                    DiskUtils.j(bitmap, viewHierarchyImage)
                                    // .k is set only after DiskUtils.j returns without an
                                    // IOException, so a failed write leaves any earlier Uri in
                                    // place.
                                    viewHierarchy.k = Uri.fromFile(viewHierarchyImage)
                                } else {
                                    InstabugSDKLogger.b(
                                        "IBG-BR",
                                        "trying to save a null value bitmap"
                                    )
                                }
                            } catch (e: IOException) {
                                InstabugSDKLogger.c(
                                    "IBG-BR",
                                    "save viewHierarchy image got error: " + e.message,
                                    e
                                )
                            }
                        }
                        // j is cleared even when the root was null or the write failed. A later
                        // kind 1 run on the same object therefore finds j null and goes straight
                        // to the callback.
                        viewHierarchy.j = null
                        InstabugSDKLogger.g(
                            "ActivityViewInspectorTask",
                            "view hierarchy image saved successfully, uri: " + viewHierarchy.k
                        )
                    }
                    onTaskCompletedCallback.invoke()
                }
            }

            // Kind 2 only forwards the values. secondArg must be a non-null String, or the cast
            // throws before b is called.
            2 -> {
                val earlyCrashRequests = firstArg as com.instabug.early_crash.network.g
                val id = secondArg as String
                val cacheExecMode = thirdArg as com.instabug.early_crash.threading.a_2
                earlyCrashRequests.b(id, cacheExecMode)
            }

            // Kind 3 passes the service, request and callbacks to the static a on the service
            // class without any checks of its own.
            3 -> {
                val featureService = firstArg as com.instabug.featuresrequest.network.service.a_2
                val featureRequest = secondArg as com.instabug.featuresrequest.models.b
                val callbacks = thirdArg as Request.Callbacks<*, *>
                com.instabug.featuresrequest.network.service.a_2.a(featureService, featureRequest, callbacks)
            }

            // Kind 4 sends each text to the presenter's view. It does nothing when d is null and
            // skips any text that is null.
            4 -> {
                val addCommentPresenter = firstArg as com.instabug.featuresrequest.ui.addcomment.c
                val primaryText = secondArg as String?
                val secondaryText = thirdArg as String?
                val addCommentView = addCommentPresenter.d
                if (addCommentView != null) {
                    if (primaryText != null) {
                        addCommentView.c(primaryText)
                    }
                    if (secondaryText != null) {
                        addCommentView.a(secondaryText)
                    }
                }
            }

            // Kind 5 delegates to the static a on the details presenter class, passing the
            // presenter itself as the first argument.
            5 -> {
                val detailsPresenter = firstArg as com.instabug.featuresrequest.ui.featuredetails.d
                val asset = secondArg as AssetEntity
                val selectedFeature = thirdArg as com.instabug.featuresrequest.models.a_2
                com.instabug.featuresrequest.ui.featuredetails.d.a(detailsPresenter, asset, selectedFeature)
            }

            // Kind 6 passes both nullable texts, unchanged, to the static k on the presenter
            // class.
            6 -> {
                val newFeaturePresenter = firstArg as com.instabug.featuresrequest.ui.newfeature.c
                val primaryText = secondArg as String?
                val secondaryText = thirdArg as String?
                com.instabug.featuresrequest.ui.newfeature.c.k(newFeaturePresenter, primaryText, secondaryText)
            }

            // Kind 7 hands the Runnable and its identifier to InstabugNetworkJob.b, which takes
            // the runnable first.
            7 -> {
                val identifier = secondArg as String
                val startRunnable = thirdArg as Runnable
                InstabugNetworkJob.b(startRunnable, identifier)
            }

            // Kind 8 calls n() on the diagnostics object before j receives the message and
            // operation, in that fixed order.
            8 -> {
                val diagnosticsDb = firstArg as com.instabug.library.diagnostics.diagnostics_db.b
                val errorMessage = secondArg as String
                val operation = thirdArg as (Any?) -> Unit
                diagnosticsDb.n()
                diagnosticsDb.j(errorMessage, operation)
            }

            // Kind 9 forwards all three arguments, nulls included, to BitmapUtils.a without
            // checking them.
            9 -> {
                val context = firstArg as Context?
                val bitmap = secondArg as Bitmap?
                val onSaveBitmapCallback = thirdArg as BitmapUtils.OnSaveBitmapCallback?
                BitmapUtils.a(
                    context,
                    bitmap,
                    onSaveBitmapCallback
                )
            }

            // Kind 10 measures how far the visible window frame falls short of the decor root
            // height and reports true when the gap exceeds the threshold from ViewUtils.a(100f,
            // activity).
            10 -> {
                val activity = secondArg as Activity?
                val keyboardVisibilityStatusReceived = thirdArg as KeyboardEventListener.b
                // A null activity or a null root view from KeyboardEventListener.a leaves the
                // reported value false.
                var keyboardOpen = false
                if (activity != null) {
                    val rootView: View? = KeyboardEventListener.a(activity)
                    if (rootView != null) {
                        val r = Rect()
                        rootView.getWindowVisibleDisplayFrame(r)
                        // For example, a root height of 2400 and a visible frame height of 1500
                        // give a difference of 900, which is then compared with the threshold.
                        val heightDiff: Int =
                            activity.window.decorView.rootView.height -
                                    r.height()

                        if (heightDiff > ViewUtils.a(100f, activity)) {
                            keyboardOpen = true
                        }
                    }
                }
                // The result is wrapped as kind 7 of FlagCallbackTask and posted to the main
                // looper, so the listener is called on the main thread regardless of where this
                // task ran.
                Handler(Looper.getMainLooper()).post(
                    FlagCallbackTask(
                        7,
                        keyboardVisibilityStatusReceived,
                        keyboardOpen
                    )
                )
            }

            // Kind 11 finds the first row whose .a.f equals targetEventId and calls b0 on the row
            // before it. TextUtils.equals treats two nulls as equal.
            11 -> {
                val messagesLoader = firstArg as MessagesAsListLoader
                val targetEventId = secondArg as String?
                val messagingChatMessage = thirdArg as MessagingChatMessage?
                var index = 0
                // When no row matches, index ends at size. For example, with rows [x, y, z],
                // target z gives index 2 and a call to b0(1), while an unknown id gives index 3
                // and a call to b0(2).
                while (index < messagesLoader.h.size && !TextUtils.equals(
                        (messagesLoader.h[index] as FullMessageRow).a.f,
                        targetEventId
                    )
                ) {
                    index += 1
                }
                val previousIndex = index - 1
                // With an empty list, index is 0, so both position checks fail and b0 is never
                // called.
                when {
                    previousIndex >= 0 -> messagesLoader.b0(
                        previousIndex,
                        messagingChatMessage,
                        false
                    )

                    index - 2 >= 0 -> messagesLoader.b0(index - 2, messagingChatMessage, false)
                    else -> Unit
                }
            }

            // Kind 12 records the avatar URL for an originator and pushes it into every row from
            // that originator. A null or empty URL changes nothing.
            12 -> {
                val messagesLoader = firstArg as MessagesAsListLoader
                val avatarUrl = secondArg as String?
                val originatorId = thirdArg as String?
                if (!TextUtils.isEmpty(avatarUrl)) {
                    // The map is updated before the view check, so the URL is kept even when no
                    // RecyclerView is available.
                    messagesLoader.l.put(originatorId, avatarUrl)
                    val view = messagesLoader.f.get() as RecyclerView?
                    if (view != null) {
                        val messageAdapter = view.adapter
                        var currentPosition = 0
                        // Every row is scanned rather than stopping at the first match, because
                        // one originator can own many rows.
                        while (currentPosition < messagesLoader.h.size) {
                            val fullMessageRow = (messagesLoader.h[currentPosition] as
                                    FullMessageRow)
                            if (TextUtils.equals(fullMessageRow.a.h, originatorId)) {
                                fullMessageRow.b = avatarUrl
                                // The payload is built by MiscHelpers.singleStringBundle from the
                                // key and the URL.
                                val payload = MiscHelpers.singleStringBundle("EXTRA_AGENT_AVATAR", avatarUrl)
                                if (messageAdapter != null) {
                                    // notifyItemChanged with a non-null payload lets the adapter
                                    // do a partial rebind of that position instead of a full one.
                                    messageAdapter.notifyItemChanged(currentPosition, payload)
                                }
                            }
                            currentPosition = currentPosition + 1
                        }
                    }
                }
            }

            // Kind 13 copies the content behind sourceUri into the file chosen by UriFileUtils.a,
            // then passes a file Uri for that copy to block.
            13 -> {
                val context = firstArg as Context
                val sourceUri = secondArg as Uri
                val block = thirdArg as (Uri) -> Unit
                var file: File? = null
                var copied = false
                try {
                    val targetFile = UriFileUtils.a(context, sourceUri)
                    file = targetFile
                    // If the resolver returns null, !! throws NullPointerException. The catch
                    // below handles it and the empty target file is removed.
                    val inputStream = context.contentResolver.openInputStream(sourceUri)!!
                    // use closes both streams whether the copy finishes or throws. copyTo moves
                    // data in 8192-byte chunks.
                    inputStream.use { input ->
                        FileOutputStream(targetFile).use { output ->
                            input.copyTo(output, 8192)
                        }
                    }
                    copied = true
                    block.invoke(
                        Uri.fromFile(targetFile)
                    )
                    // Returning here skips the cleanup below, so a successful copy is kept.
                    return
                } catch (e2: Exception) {
                    LPLog.b("UriImportTask", "Importing content from uri failed: " + e2.message)
                    // An error from the block keeps the completed copy, which the block may use.
                    if (copied) return
                    // The copy failed; the partially written file is removed below.
                }
                file?.let {
                    if (it.exists()) {
                        it.delete()
                    }
                }
            }

            // Kind 14 builds an UnregisterPushRequest from the command's fields, the push
            // identifier and the topics, then executes it.
            14 -> {
                val unregisterCommand = firstArg as UnregisterPusherCommand
                val pushIdentifier = secondArg as String?
                val topics = thirdArg as List<String>?
                LPLog.b(
                    "UnregisterPusherCommand",
                    "run: Unregister push for consumerId: " + LPLog.l(unregisterCommand.e)
                )
                val unregisterPushRequest = UnregisterPushRequest(
                    unregisterCommand.d,
                    unregisterCommand.e,
                    unregisterCommand.c,
                    pushIdentifier,
                    unregisterCommand.j.b(), topics
                )
                // These two fields are copied from the command after construction, so they are set
                // before execute() runs.
                unregisterPushRequest.k = unregisterCommand.h
                unregisterPushRequest.i = unregisterCommand.k
                unregisterPushRequest.execute()
            }

            // Kind 15 stores the TTRType ordinal in ttr_type for the row whose conversation_id
            // equals conversation.a. Because the ordinal is stored, the enum's declaration order
            // is part of the stored data.
            15 -> {
                val conversations = firstArg as AmsConversations
                val ttrType = secondArg as TTRType
                val conversation = thirdArg as Conversation
                val contentValues = ContentValues().apply {
                    put("ttr_type", ttrType.ordinal)
                }
                conversations.b.g(
                    contentValues,
                    "conversation_id=?",
                    arrayOf("${conversation.a}")
                )
            }

            // Kind 16 builds ContentValues from the conversation with AmsConversations.G and
            // passes them to b.a. It then calls T and sends a local broadcast.
            16 -> {
                val conversations = firstArg as AmsConversations
                val conversation = secondArg as Conversation
                val conversationData = thirdArg as ConversationData
                val contentValues = AmsConversations.G(conversation)
                conversations.b.a(contentValues)
                LPLog.j(
                    "AmsConversations",
                    "Create new current conversation - conversation Id = " + conversationData.b
                )
                AmsConversations.T(conversation)
                // The broadcast carries conversation.c and conversation.a under fixed keys, and it
                // is sent only after both the b.a and T calls have returned.
                val bundle = Bundle().apply {
                    putString("CONVERSATION_TARGET_ID", conversation.c)
                    putString("CONVERSATION_ID", conversation.a)
                }
                LPLog.b(
                    "AmsConversations",
                    "Sending Conversation update with : $bundle"
                )
                LocalBroadcast.a(bundle, "BROADCAST_UPDATE_NEW_CONVERSATION_MSG")
            }

            // Kind 17 writes the state ordinal for one conversation. toString() turns a null id
            // into the text null, which then becomes the selection argument.
            17 -> {
                val conversations = firstArg as AmsConversations
                val conversationId = secondArg as String?
                val conversationState = thirdArg as ConversationState?
                LPLog.b(
                    "AmsConversations",
                    ("update new state for conversation in DB: " + conversationId
                            + ", state: " + conversationState)
                )
                val contentValues = ContentValues().apply {
                    // A null state makes !! throw at this point, after the log line has already
                    // been written.
                    put("state", conversationState!!.ordinal)
                }
                conversations.b.g(
                    contentValues,
                    "conversation_id=?",
                    arrayOf(conversationId.toString())
                )
            }

            // Kind 18 fills the caller's ContentValues in place, so the caller sees every field
            // set here, then passes them to dialogs.b.a and calls AmsDialogs.U.
            18 -> {
                val dialogs = firstArg as AmsDialogs
                val contentValues = secondArg as ContentValues
                val dialog = thirdArg as Dialog
                contentValues.put("dialog_id", dialog.b)
                contentValues.put(
                    "conversation_id",
                    dialog.a
                )
                contentValues.put("brand_id", dialog.g)
                contentValues.put("target_id", dialog.f)
                // state and ttr_type are stored as enum ordinals, so the declaration order of
                // those enums matters to the stored rows.
                contentValues.put("state", dialog.h.ordinal)
                contentValues.put("ttr_type", dialog.i.ordinal)
                // assigned_agent_id starts as an empty string and last_server_sequence as 0.
                // unread_msg_count is set to -1 and start_timestamp to the current epoch
                // milliseconds.
                contentValues.put("assigned_agent_id", "")
                contentValues.put("request_id", dialog.k)
                contentValues.put("last_server_sequence", 0L)
                contentValues.put("unread_msg_count", -1)
                contentValues.put("start_timestamp", System.currentTimeMillis())
                dialogs.b.a(contentValues)
                LPLog.b("AmsDialogs", "create New Pending Dialog - temp ID = " + dialog.b)
                AmsDialogs.U(dialog)
            }

            // Kind 19 mirrors kind 17 for dialogs, matching on dialog_id and storing the
            // DialogState ordinal.
            19 -> {
                val dialogs = firstArg as AmsDialogs
                val dialogId = secondArg as String?
                val dialogState = thirdArg as DialogState?
                LPLog.b(
                    "AmsDialogs",
                    ("update new state for dialog in DB: " + dialogId
                            + ", state: " + dialogState)
                )
                val contentValues = ContentValues().apply {
                    put("state", dialogState!!.ordinal)
                }
                dialogs.b.g(
                    contentValues,
                    "dialog_id=?",
                    arrayOf(dialogId.toString())
                )
            }

            // Kind 20 sets swiftPath on the row whose _id matches. A null id becomes the text null
            // in the selection.
            20 -> {
                val files = firstArg as AmsFiles
                val swiftPath = secondArg as String?
                val cachedFileId = thirdArg as Long?
                val contentValues = ContentValues().apply {
                    put("swiftPath", swiftPath)
                }
                files.b.g(contentValues, "_id =? ", arrayOf(cachedFileId.toString()))
            }

            // Kind 21 sets one status ordinal on every message whose eventId is in the list, then
            // calls k0 once for each id.
            21 -> {
                val messages = firstArg as AmsMessages
                val eventIds = secondArg as ArrayList<String>?
                val messageState = thirdArg as MessagingChatMessage.MessageState?
                if (eventIds == null || eventIds.isEmpty()) {
                    LPLog.b(
                        "AmsMessages",
                        "updateMessagesState - Skip updated messages , eventID is empty. messageState = " + messageState
                    )
                } else {
                    val contentValues = ContentValues().apply {
                        put("status", messageState!!.ordinal)
                    }
                    // The loop adds one placeholder per extra id. For example, three ids give " IN
                    // (?,?,?)", so the selection becomes eventId IN (?,?,?) with the ids bound as
                    // arguments.
                    val inClause = StringBuilder(" IN (?")

                    for (index in 1 until eventIds.size) {
                        inClause.append(",?")
                    }
                    inClause.append(")")
                    val selectionArgs = eventIds.toTypedArray()
                    // The Int returned by g is only logged, and k0 still runs for every id even
                    // when fewer rows were updated.
                    val updated: Int = messages.b.g(
                        contentValues,
                        "eventId$inClause",
                        selectionArgs
                    )

                    val format = String.format(
                        Locale.ENGLISH,
                        "Updated %d messages on DB with state %s, eventId: %s", updated,
                        messageState, eventIds
                    )
                    LPLog.b("AmsMessages", format)

                    for (eventId in selectionArgs) {
                        messages.k0(eventId)
                    }
                }
            }

            // Kind 22 rewrites the stored text of each notified message, matching rows on dialogId
            // and on the notification's sequence.
            22 -> {
                val messages = firstArg as AmsMessages
                val notifications = secondArg as ArrayList<ContentEventNotification>
                val dialogId = thirdArg as String?
                val notificationIterator = notifications.iterator()
                while (notificationIterator.hasNext()) {
                    val notification = notificationIterator.next()
                    val event = notification.d
                    // Notifications with no event, or with an AcceptStatusEvent, are skipped with
                    // an info log.
                    if (event != null && event.a != Event.Types.AcceptStatusEvent) {
                        val publishMessage = event.c
                        val sequence = notification.a

                        // A TEXT message needs non-empty text to be written. Any other message
                        // type is written whatever its text is.
                        if (publishMessage != null && (publishMessage.c() != BasePublishMessage.PublishMessageType.TEXT || !TextUtils.isEmpty(
                                publishMessage.a()
                            ))
                        ) {
                            val selectionArgs = arrayOf(
                                dialogId,
                                sequence.toString()
                            )
                            val contentValues = ContentValues().apply {
                                // The encryption version is read once for each row and saved next
                                // to the text it produced, so each row records which version
                                // encoded it.
                                val encryptVer = DBEncryptionService.Companion.a()
                                put("encryptVer", encryptVer.ordinal)
                                put(
                                    "text", DBEncryptionHelper.b(
                                        encryptVer,
                                        publishMessage.a()
                                    )
                                )
                            }
                            LPLog.b(
                                "AmsMessages",
                                "updateMultipleMessages: Updating message with sequence: " + selectionArgs[1]
                            )
                            messages.b.g(
                                contentValues,
                                "dialogId = ? AND serverSequence = ?",
                                selectionArgs
                            )
                        } else {
                            LPLog.e(
                                "AmsMessages",
                                ErrorCode.ERR_0000007C,
                                ("updateMultipleMessages: Text message received in " +
                                        "query messages is empty :| shouldn't happen! dialogId = " +
                                        dialogId) + " , sequence = " + sequence
                            )
                        }
                    } else {
                        // This log covers both the null-event case and the AcceptStatusEvent case.
                        LPLog.j(
                            "AmsMessages",
                            "updateMultipleMessages: Ignore messages with empty or are of type AcceptStatusEvent"
                        )
                    }
                }
            }

            // Kind 23 builds a consumer profile with empty name fields, sets e, l and m, and
            // writes it with SQLiteDatabase.replace into table dbUtilities.c.
            23 -> {
                val users = firstArg as AmsUsers
                val userId = secondArg as String?
                val userDetail = thirdArg as String?
                val messagingUserProfile = MessagingUserProfile(
                    "",
                    "",
                    UserProfile.UserType.CONSUMER
                ).apply {
                    e = userId
                    l = userDetail
                    m = EncryptionVersion.VERSION_1
                }
                val contentValues = AmsUsers.C(messagingUserProfile)
                val dbUtilities = users.b
                // replace inserts the row or, on a unique-constraint conflict, deletes the
                // conflicting row and inserts this one.
                dbUtilities.b.writableDatabase.replace(dbUtilities.c, null, contentValues)
            }

            // Kind 24 forwards the error type and the nullable exception to the request's j.
            24 -> {
                val engagementRequest = firstArg as GetEngagementRequest
                val monitoringErrorType = secondArg as MonitoringErrorType
                val e = thirdArg as Exception?
                engagementRequest.j.a(monitoringErrorType, e)
            }

            // Kind 25 does the same for SendSdeRequest, using its field h.
            25 -> {
                val sdeRequest = firstArg as SendSdeRequest
                val monitoringErrorType = secondArg as MonitoringErrorType
                val e2 = thirdArg as Exception?
                sdeRequest.h.a(monitoringErrorType, e2)
            }

            // Kind 26 routes a job to the component whose exact class name equals jobInfo.b and
            // reports a JobResult through the consumer.
            26 -> {
                val jobInfo = secondArg as JobInfo
                val consumeJobResult = thirdArg as Consumer<JobResult>
                val timeoutMs = 5000L
                val readyAirship = UAirship.n(timeoutMs)
                // A null result from UAirship.n(5000) reports RETRY, so the job can be scheduled
                // again rather than dropped.
                if (readyAirship == null) {
                    UALog.e("UAirship not ready. Rescheduling job: %s", jobInfo)
                    consumeJobResult.accept(JobResult.RETRY)
                } else {
                    val componentClassName = jobInfo.b
                    var matchedComponent: AirshipComponent? = null

                    // When UAStringUtil.d is true for the name, the scan is skipped and the job
                    // ends as SUCCESS through the not-found path.
                    if (!UAStringUtil.d(componentClassName)) {
                        for (airshipComponent in readyAirship.b) {
                            // Names are compared exactly, so a subclass does not match. Only the
                            // first matching component is used.
                            if (airshipComponent.javaClass.name == componentClassName) {
                                matchedComponent = airshipComponent
                                break
                            }
                        }
                    }

                    if (matchedComponent == null) {
                        UALog.e(
                            "Unavailable to find airship components for jobInfo: %s",
                            jobInfo
                        )
                        // An unmatched job is reported as SUCCESS, so it is dropped rather than
                        // retried.
                        consumeJobResult.accept(JobResult.SUCCESS)
                    } else if (!matchedComponent.c()) {
                        UALog.d("Component disabled. Dropping jobInfo: %s", jobInfo)
                        consumeJobResult.accept(JobResult.SUCCESS)
                    } else {
                        // The consumer is passed into AirshipJobTask kind 22 and run on the
                        // component's d executor, so the result arrives from that task and not
                        // from here.
                        matchedComponent.d.execute(
                            AirshipJobTask(
                                matchedComponent,
                                readyAirship,
                                jobInfo,
                                consumeJobResult,
                                22
                            )
                        )
                    }
                }
            }

            // Kind 27 forwards the view, the nullable url and the headers to the static
            // AirshipWebView.a.
            27 -> {
                val webView = firstArg as AirshipWebView
                val url = secondArg as String?
                val headers = thirdArg as Map<String, String>?
                AirshipWebView.a(
                    webView,
                    url,
                    headers
                )
            }

            // Kind 28 passes only the status to the matrix callback; thirdArg is not read.
            28 -> {
                val matrixCallback = firstArg as Radar.RadarMatrixCallback
                val status = secondArg as Radar.RadarStatus
                matrixCallback.a(status)
            }

            else -> {
                // Every code not handled above lands here, so its arguments must fit these casts
                // or run() throws.
                val conversionCallback = firstArg as Radar.RadarLogConversionCallback
                val status2 = secondArg as Radar.RadarStatus
                val radarEvent = thirdArg as RadarEvent?
                conversionCallback.a(status2, radarEvent)
            }
        }
    }

    /**
     * The capture manager is stored as secondArg and the view hierarchy as firstArg, which matches
     * the casts in kind 1.
     */
    constructor(
        capturedSnapshotImageManager: com.instabug.bug.screenshot.a_2,
        viewHierarchy: com.instabug.bug.screenshot.viewhierarchy.b,
        onTaskCompletedCallback: () -> Unit
    ) : this(
        viewHierarchy,
        1,
        capturedSnapshotImageManager,
        onTaskCompletedCallback
    )
}
