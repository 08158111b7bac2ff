/*
 * Routes many unrelated callback interfaces through one class. Each instance holds a target object
 * and an integer tag, and each interface method casts the target to the type that branch expects
 * and forwards to it. run, accept, onResult, c, e and j branch on the tag. The no-argument invoke,
 * invoke(o), apply, b and a ignore the tag and always assume one target type. A tag that matches
 * no listed case falls into that method's else branch and is cast to its default type, so the tag
 * and target must be created as a matching pair. Follow-up work is often posted as a new runnable
 * to DataBaseExecutor or to a named PoolProvider pool rather than run inline.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.os.Message
import android.util.Log
import android.util.Pair
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.instabug.bug.BugReporting
import com.instabug.bug.view.reporting.ReportingContainerActivity
import com.instabug.crash.models.IBGNonFatalException
import com.instabug.crash.utils.CrashReportingUtility
import com.instabug.library.OnUsageExceededReady
import com.instabug.library.apichecker.VoidRunnable
import com.instabug.library.core.InstabugCore
import com.instabug.library.core.eventbus.AutoScreenRecordingEventBus
import com.instabug.library.instacapture.screenshot.RootViewInfo
import com.instabug.library.internal.video.InternalAutoScreenRecorderHelper
import com.instabug.library.internal.video.ScreenRecordingEvent
import com.instabug.library.internal.video.ScreenRecordingServiceAction
import com.instabug.library.model.Attachment
import com.instabug.library.model.session.SessionState
import com.instabug.library.screenshot.ExtraScreenshotHelper
import com.instabug.library.screenshot.ScreenshotCaptureService
import com.instabug.library.settings.SettingsManager
import com.instabug.library.tracking.FragmentLifeCycleEvent
import com.instabug.library.tracking.InstabugInternalTrackingDelegate
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.MD5Generator
import com.instabug.library.util.threading.PoolProvider
import com.evdedex.infra.LocalBroadcastReceiver
import com.evdedex.infra.database.DataBaseCommand
import com.evdedex.infra.database.DataBaseExecutor
import com.evdedex.infra.log.FlowTags
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.client.OkHttpClientHolder
import com.evdedex.infra.utils.HandleMessageCallback
import com.evdedex.infra.utils.Synchronizer
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.background.DownloadFileTask
import com.evdedex.messaging.background.FileSharingManager
import com.evdedex.messaging.background.filesharing.BaseUploadTask
import com.evdedex.messaging.commands.QueryMessagesUMSCommand
import com.evdedex.messaging.commands.ReSendDocumentCommand
import com.evdedex.messaging.commands.ReSendImageCommand
import com.evdedex.messaging.commands.ReSendVoiceCommand
import com.evdedex.messaging.controller.AmsReadController
import com.evdedex.messaging.controller.ConnectionsController
import com.evdedex.messaging.controller.connection.connectionevents.NetworkAvailableEvent
import com.evdedex.messaging.controller.connection.connectionevents.NetworkLostEvent
import com.evdedex.messaging.model.AmsDialogs
import com.evdedex.messaging.model.AmsFiles
import com.evdedex.messaging.model.Dialog
import com.evdedex.messaging.model.DialogUtils
import com.evdedex.messaging.model.SynchronizedAmsConnectionCallback
import com.evdedex.messaging.model.SynchronizedAmsConnectionUpdateCallback
import com.evdedex.messaging.model.SynchronizedAuthenticationCompletedCallback
import com.evdedex.messaging.model.SynchronizedInternetConnectionCallback
import com.evdedex.messaging.network.http.QueryMessagesINCACommand
import com.evdedex.messaging.offline.OfflineMessagingManager
import io.reactivexport.functions.Consumer
import java.util.Locale
import org.json.JSONObject

/**
 * target is the object every branch casts and calls into, and tag picks the branch, so both are
 * fixed at construction and must agree. For example, tag 20 must come with an AmsReadController,
 * and tag 12 with a Messaging instance.
 */
class TaggedCallback(val target: Any?, val tag: Int) : VoidRunnable,
    Consumer<Any?>,
    com.instabug.bug.view.reporting.h,
    io.reactivexport.functions.n<Any?, Any?>,
    com.instabug.library.util.g<Any?>,
    DataBaseCommand.QueryCallback<Any?>,
    AmsFiles.ExecutionCallback<Any?>,
    HandleMessageCallback,
    LocalBroadcastReceiver.IOnReceive,
    DataBaseCommand.QueryCommand<Any?>,
    Synchronizer.SynchronizerCallback {

    // Enables the menu item according to the presenter's state
    override fun invoke() {
        // The tag is not read here, so the target must always be the reporting fragment type. If
        // the fragment's item or presenter is still null, the method returns without changing
        // anything.
        val fragment = target as com.instabug.bug.view.reporting.b
        val item = fragment.C
        if (item != null) {
            val presenter = fragment.b_3
            if (presenter != null) {
                item.isEnabled = (presenter as com.instabug.bug.view.reporting.f).u()
            }
        }
    }

    // VoidRunnable
    override fun run() {
        // Tags 0 and 1 forward straight to BugReporting. Every other tag is treated as a
        // handled-exception report, so the target must then be an IBGNonFatalException.
        when (tag) {
            0 -> BugReporting.i(target as OnUsageExceededReady)
            1 -> BugReporting.g(target as IntArray)
            else -> {
                // Reports a handled (non-fatal) exception.
                val report = target as IBGNonFatalException
                val throwable = report.a
                val userAttributes = report.b
                val userDefinedGrouping = report.c
                val logLevel = report.d

                // A report without a throwable is dropped before anything is logged.
                if (throwable == null) return

                InstabugSDKLogger.a("IBG-CR", "Reporting handled exception: ${throwable.message}")

                // CrashReportingUtility.b() is checked here and again after the settings calls
                // below. Both checks must pass before anything is queued.
                if (!CrashReportingUtility.b()) {
                    InstabugSDKLogger.b("IBG-CR", "HandledExceptionReporting is disabled, Couldn't report error")
                    return
                }

                InstabugSDKLogger.g("IBG-CR", "Creating formatted exception for error: ${throwable.javaClass.canonicalName}")
                // The formatted exception is built from the throwable alone, and only its JSON
                // body is kept. If that object has no keys, takeIf yields null and the report
                // stops.
                val formattedException = com.instabug.commons.threading.a_2(
                    com.instabug.commons.threading.a_2.b.c.a,
                    com.instabug.commons.threading.a_2.a_3.a_4(throwable, null),
                    null,
                    60,
                ).a_5
                val exceptionBody = formattedException.takeIf { it.length() != 0 }
                if (exceptionBody == null) return

                // Grouping fingerprint: MD5 of the lower-cased trimmed string, original kept up to 40 characters
                var signature: JSONObject? = null
                // The recorded length comes from the full trimmed string, measured before the
                // 40-character cut. For example, a 50-character grouping records length 50 but
                // stores only its first 40 characters as original. A blank or whitespace-only
                // grouping produces no signature.
                if (!userDefinedGrouping.isNullOrEmpty()) {
                    try {
                        val fingerprint = JSONObject()
                        var grouping = userDefinedGrouping.trim()
                        if (grouping.isNotEmpty()) {
                            val groupingMd5 = MD5Generator.a(grouping.lowercase(Locale.getDefault()))
                            // A null or empty hash throws inside the try. The catch logs it and
                            // leaves signature null, and the report still goes ahead with default
                            // grouping.
                            if (groupingMd5.isNullOrEmpty()) {
                                throw IllegalStateException("Couldn't generate MD5 for fingerprint")
                            }
                            fingerprint.put("md5", groupingMd5)
                            fingerprint.put("length", grouping.length)
                            if (grouping.length > 40) {
                                InstabugSDKLogger.h(
                                    "IBG-CR",
                                    "Grouping string exceeds " +
                                        "the defined maximum characters limit (40) so it will be trimmed",
                                )
                                grouping = grouping.substring(0, 40)
                            }
                            fingerprint.put("original", grouping)
                            signature = fingerprint
                        }
                    } catch (e: Throwable) {
                        InstabugSDKLogger.c("IBG-CR", "Failed to process fingerprint", e)
                    }
                }
                // This check is reached both when no grouping was given and when building the
                // fingerprint failed, so one log line covers either case.
                if (signature == null) {
                    InstabugSDKLogger.b(
                        "IBG-CR",
                        "Grouping string not provided. This crash will be grouped by the default grouping algorithm.",
                    )
                }

                SettingsManager.h()
                SettingsManager.b()
                // If CrashReportingUtility.a() returns false, the report is abandoned without any
                // log line.
                if (!CrashReportingUtility.a()) return

                if (!CrashReportingUtility.b()) {
                    InstabugSDKLogger.b("IBG-CR", "HandledExceptionReporting is disabled, Couldn't report error")
                    return
                }

                // InstabugCore.e() is read on the calling thread before the work moves to the
                // pool. The crash therefore carries the value current at report time.
                val sessionId = InstabugCore.e()
                if (com.instabug.crash.screenrecording.a_2.b == null) {
                    com.instabug.crash.screenrecording.a_2.b = com.instabug.crash.screenrecording.a_2()
                }

                // A STOP_DELETE action is posted before the crash is queued. This happens only
                // when InternalAutoScreenRecorderHelper.a().b() and SettingsManager.u() both
                // return true.
                if (InternalAutoScreenRecorderHelper.a().b()) {
                    SettingsManager.h()
                    if (SettingsManager.u()) {
                        AutoScreenRecordingEventBus
                            .c()
                            .a(ScreenRecordingServiceAction.CustomeActions.STOP_DELETE)
                    }
                }
                // Crash creation runs on the HANDLED_CRASH pool. Tag 3 selects the branch of
                // CreateCrashAndRouteRunnable, and signature may be null there.
                PoolProvider.j("HANDLED_CRASH").execute(
                    CreateCrashAndRouteRunnable(exceptionBody, userAttributes, signature, logLevel, sessionId, 3),
                )
            }
        }
    }

    // Consumer
    override fun accept(o: Any?) {
        // Tags 2, 4, 7, 8 and 9 each expect a specific target and event type. Any other tag treats
        // the target as a string array and the event as a Boolean.
        when (tag) {
            2 -> {
                val recorder = target as com.instabug.bug.screenrecording.b
                val event = o as ScreenRecordingEvent
                val action = event.a
                // Action 1 only stores event.c on the shared instance and returns early. It skips
                // the dispose and reset steps at the end of this branch.
                if (action == 1) {
                    com.instabug.bug.c.d().d_2 = event.c
                    return
                }
                // Action 3 calls the helper's c() and then falls through to the cleanup below,
                // without attaching a video or opening the reporting screen.
                if (action == 3) {
                    com.instabug.bug.internal.video.b.b().c()
                } else {
                    // Action 2 keeps event.b, and action 0 also calls c() first. Action 4 calls
                    // c() and attaches nothing. Any other action returns before the cleanup, so
                    // its subscription is left as it was.
                    val videoUri = when (action) {
                        2 -> event.b
                        0 -> {
                            com.instabug.bug.internal.video.b.b().c()
                            event.b
                        }
                        4 -> {
                            com.instabug.bug.internal.video.b.b().c()
                            null
                        }
                        else -> return
                    }

                    // The uri is attached only when both it and c.d().a are non-null.
                    if (videoUri != null && com.instabug.bug.c.d().a != null) {
                        com.instabug.bug.c.d().a?.a(videoUri, Attachment.Type.EXTRA_VIDEO)
                    }
                    // Nothing is opened when no current activity is tracked. The process extra 167
                    // is passed through as it stands.
                    val activity = InstabugInternalTrackingDelegate.h.a()
                    if (activity != null) {
                        val applicationContext = activity.applicationContext
                        val reportingIntent = Intent(applicationContext, ReportingContainerActivity::class.java)
                        reportingIntent.putExtra("com.instabug.library.process", 167)
                        reportingIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        reportingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(reportingIntent)
                    }
                }
                // This cleanup is reached for actions 0, 2, 3 and 4. The subscription is disposed
                // only if it is still live, then the helper's f is cleared and e.a is set to null.
                recorder.b_3?.takeUnless { it.isDisposed }?.dispose()
                val screenRecordHelper = com.instabug.bug.internal.video.b.b()
                screenRecordHelper.f = false
                screenRecordHelper.e?.a = null
            }
            4 -> {
                val recorder = target as com.instabug.chat.screenrecording.a_2
                val event = o as ScreenRecordingEvent
                val action = event.a
                // Unlike tag 2, action 4 passes null to recorder.a, and action 2 passes the uri
                // without calling the helper's c(). Any other action, including 1 and 3, returns
                // before disposing anything.
                when (action) {
                    0 -> {
                        recorder.a(event.b)
                        com.instabug.bug.internal.video.b.b().c()
                    }
                    4 -> {
                        recorder.a(null)
                        com.instabug.bug.internal.video.b.b().c()
                    }
                    2 -> {
                        recorder.a(event.b)
                    }
                    else -> return
                }
                // Both subscriptions are disposed only if still live, and the helper is reset the
                // same way as in tag 2.
                recorder.d_2?.takeUnless { it.isDisposed }?.dispose()
                recorder.e_2?.takeUnless { it.isDisposed }?.dispose()
                val screenRecordHelper = com.instabug.bug.internal.video.b.b()
                screenRecordHelper.f = false
                screenRecordHelper.e?.a = null
            }
            7 -> {
                val sessionState = o as SessionState
                val helper = target as InternalAutoScreenRecorderHelper
                // Only a FINISH state with helper.e false and helper.b() true stops and deletes
                // the recording. Every other state is ignored.
                if (sessionState == SessionState.FINISH && !helper.e && helper.b()) {
                    AutoScreenRecordingEventBus
                        .c()
                        .a(ScreenRecordingServiceAction.CustomeActions.STOP_DELETE)
                    SettingsManager.h()
                    // The settings flag p is cleared and the helper's subscription c is disposed
                    // after the stop action has been posted.
                    com.instabug.library.settings.c.a().p = false
                    helper.c.takeUnless { it.isDisposed }?.dispose()
                }
            }
            8 -> {
                // Tracks the window of a visible bottom sheet dialog fragment
                val event = o as FragmentLifeCycleEvent
                val helper = target as ExtraScreenshotHelper
                // The visible fragment comes from the weak reference while that is still alive,
                // otherwise from tracker.c(). A window is used only from a
                // BottomSheetDialogFragment that has a dialog, is resumed, and is neither removing
                // nor detached.
                if (event == FragmentLifeCycleEvent.RESUMED) {
                    val tracker = InstabugInternalTrackingDelegate.h
                    val weak = tracker.c_3
                    val visibleFragment = if (weak != null && weak.get() != null) {
                        tracker.c_3.get()
                    } else {
                        tracker.c()
                    }
                    val dialog = if (visibleFragment is BottomSheetDialogFragment) {
                        if (visibleFragment.dialog == null || !visibleFragment.isResumed ||
                            visibleFragment.isRemoving || visibleFragment.isDetached
                        ) {
                            null
                        } else {
                            visibleFragment.dialog?.window
                        }
                    } else {
                        null
                    }
                    val activity = InstabugInternalTrackingDelegate.h.a()
                    // When no window or no activity is found on RESUMED, neither helper.b() nor
                    // helper.h is called.
                    if (activity != null && dialog != null) {
                        helper.b()
                        helper.h(activity, dialog)
                    }
                } else if (event == FragmentLifeCycleEvent.DETACHED) {
                    helper.b()
                    val activity = InstabugInternalTrackingDelegate.h.a()
                    if (activity != null) {
                        helper.h(activity, null)
                    }
                }
            }
            9 -> {
                val service = target as ScreenshotCaptureService
                // Passing true also removes the service's foreground notification, not just its
                // foreground state.
                service.stopForeground(true)
            }
            else -> {
                val args = target as Array<String>
                // The Boolean picks the logger method, with true going to InstabugSDKLogger.a and
                // false to .b. Only args[0] is logged, so the array needs at least one element.
                if (o as Boolean) {
                    InstabugSDKLogger.a("IBG-Core", args[0])
                } else {
                    InstabugSDKLogger.b("IBG-Core", args[0])
                }
            }
        }
    }

    // io.reactivexport Function
    override fun apply(o: Any?): Any? {
        // The tag is not read here. Every view in the map's key set is made INVISIBLE before the
        // root view draws onto the canvas, so those views are left out of the drawing. The same
        // pair is returned so later steps still get both the canvas and the map.
        val rootViewInfo = target as RootViewInfo
        @Suppress("UNCHECKED_CAST")
        val pair = o as Pair<Canvas, HashMap<View, Int>>

        for (view in pair.second.keys) {
            // The map's Int values are not read here. The !! assumes no key is null.
            view!!.visibility = View.INVISIBLE
        }

        rootViewInfo.a.draw(pair.first)
        return pair
    }

    override fun invoke(o: Any?) {
        // The tag is not read here. The analytics object and the store are wrapped in a
        // MonitoringFlushTask, which is handed to store.a.D1 under the label
        // sr-monitoring-store-exec.
        val store = target as com.instabug.library.sessionreplay.monitoring.a0
        val analytics = o as com.instabug.library.sessionreplay.monitoring.m
        val task = MonitoringFlushTask(analytics, store)
        store.a.D1(task, "sr-monitoring-store-exec")
    }

    // Synchronizer.SynchronizerCallback
    override fun b(list: ArrayList<Boolean?>) {
        val command = target as QueryMessagesINCACommand
        // The result ANDs every non-null entry and skips nulls, so an empty list or an all-null
        // list counts as success. For example, [true, null, true] succeeds and [true, false]
        // fails.
        var allSucceeded = true
        for (result in list) {
            if (result != null) {
                allSucceeded = allSucceeded and result
            }
        }
        if (allSucceeded) {
            // command.c() runs in both outcomes. The result is posted only when command.f is set:
            // on success as TaggedRunnable tag 16, on failure as an ErrorRunnable, both through
            // DataBaseExecutor.
            command.c()
            if (command.f != null) {
                DataBaseExecutor.a(TaggedRunnable(command, 16))
            }
        } else {
            command.c()
            if (command.f != null) {
                val error = Exception("unexpected QueryMessages")
                DataBaseExecutor.a(ErrorRunnable(command, error))
            }
        }
    }

    // HandleMessageCallback
    override fun a(message: Message) {
        // The tag is not read here. Every message goes to FileSharingManager's static h, with the
        // target passed as the instance.
        FileSharingManager.h(target as FileSharingManager, message)
    }

    // DataBaseCommand.QueryCallback
    override fun onResult(o: Any?) {
        when (tag) {
            12 -> {
                val messaging = target as Messaging
                messaging.e.C()
            }
            // Tags 17, 18 and 19 share one shape. The Long result is stored in r before q is
            // notified, and the notify is skipped when q is null. They differ only in the second
            // argument: v for documents and voice, u for images.
            17 -> {
                val callback = target as ReSendDocumentCommand
                val messageId = o as Long
                callback.r = messageId
                callback.q?.b(messageId, callback.v, false)
            }
            18 -> {
                val callback = target as ReSendImageCommand
                val messageId = o as Long
                callback.r = messageId
                callback.q?.b(messageId, callback.u, false)
            }
            19 -> {
                val callback = target as ReSendVoiceCommand
                val messageId = o as Long
                callback.r = messageId
                callback.q?.b(messageId, callback.v, false)
            }
            else -> {
                // Any tag other than 12 and 17 to 19 calls y with a null first argument and the
                // dialog's b().
                val utils = target as DialogUtils
                val dialog = o as Dialog
                LPLog.b("DialogUtils", "onResult: Calling agent details callback with null agent")
                utils.a.y(null, dialog.b())
            }
        }
    }

    // AmsFiles.ExecutionCallback
    override fun c(vararg os: Any?) {
        // Both branches build a MessageQueryCommand2 from the messaging store and two values, then
        // run it through DataBaseCommand.a(), and the varargs are ignored. Tag 13 reads g and f
        // from the download task's entry, which must be non-null because of the !!. Any other tag
        // reads c and b from the upload task.
        if (tag == 13) {
            val downloadTask = target as DownloadFileTask
            val messagingStoreContract = MessagingFactory.a().a.d
            val msgEntryParam = downloadTask.b
            val queryCmd = MessageQueryCommand2(messagingStoreContract, msgEntryParam!!.g, msgEntryParam.f)
            DataBaseCommand(queryCmd).a()
        } else {
            val baseUploadTask = target as BaseUploadTask
            val messagingStoreContract = MessagingFactory.a().a.d
            val time = baseUploadTask.c
            val appId = baseUploadTask.b
            val queryCmd = MessageQueryCommand2(messagingStoreContract, time, appId)
            DataBaseCommand(queryCmd).a()
        }
    }

    // DataBaseCommand.QueryCommand
    override fun e(): Any? {
        when (tag) {
            // Tag 22 returns true when the query finds at least one row. use closes the cursor
            // even if moveToFirst throws, and a null cursor yields false.
            22 -> {
                val dialogs = target as AmsDialogs
                val sql = "select * from dialogs where dialog_id = ?"
                val args = arrayOf<Any?>("KEY_WELCOME_DIALOG_ID")
                val cursor = dialogs.b.e(sql, args)
                var found = false
                if (cursor != null) {
                    cursor.use {
                        if (it.moveToFirst()) {
                            found = true
                        }
                    }
                }
                return found
            }
            else -> {
                val offlineMessagingManager = target as OfflineMessagingManager
                Log.d("OfflineManager", "Started removing pending offline messages")
                // Any failure in the deletion is logged and swallowed. This branch returns null in
                // every case, so callers cannot tell success from failure by the result.
                try {
                    offlineMessagingManager.d.n(offlineMessagingManager.d())
                    Log.d("OfflineManager", "Pending offline messages successfully deleted")
                } catch (th: Throwable) {
                    Log.d("OfflineManager", "Error occurred while clearing pending offline messages.")
                }
                return null
            }
        }
    }

    // LocalBroadcastReceiver.IOnReceive
    override fun j(context: Context, intent: Intent) {
        // Any tag not listed treats the target as a SynchronizedInternetConnectionCallback and
        // calls a(), whatever the intent holds.
        when (tag) {
            16 -> {
                val command = target as QueryMessagesUMSCommand
                // command.h.b() runs before the outcome is read. The TASK_SUCCESS extra, false
                // when absent, chooses between TaggedRunnable tag 11 and TaggedPairRunnable tag 1,
                // which also receives the intent.
                command.h.b()
                LPLog.b(
                    "QueryMessagesUMSCommand",
                    "Got Message Event notification for dialog id: " + command.c + " conversation ID: " + command.b +
                        ". Sending callback finished successfully",
                )
                if (intent.getBooleanExtra("TASK_SUCCESS", false)) {
                    DataBaseExecutor.a(TaggedRunnable(command, 11))
                } else {
                    DataBaseExecutor.a(TaggedPairRunnable(1, command, intent))
                }
            }
            20 -> {
                val controller = target as AmsReadController
                val brandIdFromMessage = intent.getStringExtra("brand_id")
                val targetIdFromMessage = intent.getStringExtra("target_id")
                val foreground = intent.getBooleanExtra("is_foreground", false)

                // A read ack is sent only for foreground events whose brand passes
                // controller.c.b.d. The message id is looked up from the target id first, and both
                // are dispatched through DataBaseExecutor with tag 19.
                if (foreground && controller.c.b.d(brandIdFromMessage)) {
                    LPLog.b("AmsReadController", "Sending read ack for targetId $targetIdFromMessage")
                    val msgId = controller.c.p(targetIdFromMessage)
                    DataBaseExecutor.a(
                        DispatchTask2(controller.c.d, targetIdFromMessage, msgId, brandIdFromMessage, 19),
                    )
                }
            }
            21 -> {
                val controller = target as ConnectionsController
                LPLog.b("ConnectionsController", "-----Broadcast----- " + intent.action)
                // A broadcast without an action is logged and then ignored. Actions other than the
                // two compared below are ignored as well.
                val actionName = intent.action ?: return
                if (actionName.equals("CONNECTION_CONNECTED")) {
                    // Every brand key in controller.b gets its connection state looked up, and
                    // brands without one are skipped.
                    for (brandId in controller.b.keys) {
                        val connectionState = controller.c(brandId)
                        if (connectionState != null) {
                            LPLog.a(
                                "AmsConnection",
                                FlowTags.LOGIN,
                                "networkAvailable: brand ${connectionState.b}",
                            )
                            connectionState.h.a(NetworkAvailableEvent())
                        }
                    }
                } else if (actionName.equals("CONNECTION_DISCONNECTED")) {
                    for (brandId in controller.b.keys) {
                        val connectionState = controller.c(brandId)
                        if (connectionState != null) {
                            LPLog.a(
                                "AmsConnection",
                                FlowTags.LOGIN,
                                "networkLost: brand ${connectionState.b}",
                            )
                            connectionState.h.a(NetworkLostEvent())
                        }
                    }
                    // On disconnect, all queued and running calls on the shared OkHttp client are
                    // cancelled, under a lock on the holder class.
                    synchronized(OkHttpClientHolder::class.java) {
                        OkHttpClientHolder.a.dispatcher().cancelAll()
                    }
                }
            }
            24 -> {
                val callback = target as SynchronizedAmsConnectionCallback
                // The socket-ready extra defaults to false, so a broadcast without it does
                // nothing.
                if (intent.getBooleanExtra("BROADCAST_KEY_SOCKET_READY_EXTRA", false)) {
                    callback.a()
                }
            }
            25 -> {
                val callback = target as SynchronizedAmsConnectionUpdateCallback
                LPLog.b(
                    "SynchronizedAmsConnectionUpdateCallback",
                    "received BROADCAST_AMS_CONNECTION_UPDATE_ACTION - call connection update",
                )
                if (intent.getBooleanExtra("BROADCAST_AMS_CONNECTION_UPDATE_EXTRA", false)) {
                    // The check-and-set of c inside the lock lets the update run at most once per
                    // callback. The first broadcast with the extra true calls d.b() if d exists,
                    // sets c, then runs e; later broadcasts see c already true and do nothing.
                    synchronized(callback) {
                        if (!callback.c) {
                            callback.d?.b()
                            callback.c = true
                            callback.e.run()
                        }
                    }
                }
            }
            26 -> {
                val callback = target as SynchronizedAuthenticationCompletedCallback
                // The intent's action is compared with three fixed strings, and an action matching
                // none of them is ignored. Both error actions call c, each with its own fixed
                // message.
                when {
                    "BROADCAST_KEY_AUTH_COMPLETED_ACTION" == intent.action ->
                        callback.b()
                    "BROADCAST_CONNECTING_TO_SERVER_ERROR" == intent.action ->
                        callback.c("Error: Failed to connect to the server")
                    "BROADCAST_AMS_TOKEN_EXPIRED" == intent.action ->
                        callback.c("Error: Token expired, refresh the token and try again")
                }
            }
            else -> {
                val callback = target as SynchronizedInternetConnectionCallback
                callback.a()
            }
        }
    }
}
