/*
 * Watchdog thread that detects when the main thread stops handling messages and builds a fatal
 * hang report. Every 500 ms it adds 500 to a counter and posts a reset to the main looper; a
 * responsive main thread runs the reset and sets the counter back to zero, while a blocked one
 * lets it grow. Once the counter reaches the configured timeout, the thread captures a main-thread
 * snapshot and hands it to the pool executor, which builds a `FatalHang` and passes it to the
 * callback. A reported flag limits this to one report per blocked period, until the main thread
 * runs the reset again. The report carries device state written to a file, visual user steps and
 * extra attachment files.
 */
package com.instabug.fatalhangs

import android.content.Context
import android.net.Uri
import android.os.Debug
import android.os.Handler
import android.os.Looper
import com.instabug.commons.caching.DiskHelper
import com.instabug.commons.logging.logDebug
import com.instabug.commons.models.IncidentMetadata
import com.instabug.commons.threading.ThreadSnapshot
import com.instabug.commons.utils.finalizeState
import com.instabug.fatalhangs.di.FatalHangsLocator
import com.instabug.fatalhangs.model.FatalHang
import com.instabug.library.Feature
import com.instabug.library.Instabug
import com.instabug.library.core.InstabugCore
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.internal.storage.AttachmentsUtility
import com.instabug.library.internal.storage.DiskUtils
import com.instabug.library.internal.storage.cache.db.userAttribute.UserAttributesDbHelper
import com.instabug.library.internal.storage.operation.WriteStateToFileDiskOperation
import com.instabug.library.logging.InstabugLog
import com.instabug.library.model.Attachment
import com.instabug.library.model.State
import com.instabug.library.settings.SettingsManager
import com.instabug.library.tracking.InstabugInternalTrackingDelegate
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.ReportHelper
import com.instabug.library.util.memory.MemoryUtils
import com.instabug.library.util.threading.PoolProvider
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONException

/**
 * The callback is invoked on a pool executor thread, not on this thread.
 */
internal class HangDetectorThread(private val callback: (FatalHang) -> Unit) : Thread() {
    /**
     * Needed because `sleep` swallows its interruption and the loop catches every `Throwable`, so
     * this flag is what actually ends `run`.
     */
    private var interrupted = false
    /**
     * The counter and the flag are read here and reset on the main thread, hence the atomics.
     */
    private val elapsedCounter: Lazy<AtomicLong> = lazy { AtomicLong(0) }
    private val reportedFlag: Lazy<AtomicBoolean> = lazy { AtomicBoolean(false) }
    /**
     * This lambda only runs when the main looper processes it, so its running is the proof that
     * the main thread is responsive.
     */
    private val resetAction: () -> Unit = {
        elapsedCounter.value.set(0L)
        reportedFlag.value.set(false)
    }
    private val mainHandlerLazy = lazy { Handler(Looper.getMainLooper()) }

    override fun interrupt() {
        interrupted = true
        super.interrupt()
    }

    override fun run() {
        name = "Instabug Fatal Hang detector thread"
        while (!interrupted) {
            try {
                // Catching everything keeps the watchdog alive after a failed check.
                checkForHang()
            } catch (e: Throwable) {
                InstabugSDKLogger.e("IBG-CR", "Error running fatal hangs check")
            }
        }
    }

    private fun checkForHang() {
        // `getAndAdd` returns the previous value, and a reset is posted only when that value is
        // nonzero. Example with a 2000 timeout and a blocked main thread: ticks read 500, 1000,
        // 1500 and 2000, and the fourth tick reports.
        val elapsed = elapsedCounter.value.getAndAdd(500)
        if (elapsed != 0L) {
            mainHandlerLazy.value.post(resetAction)
        }
        try {
            sleep(500)
        } catch (ignored: Throwable) {
        }

        // The counter is in milliseconds and is compared directly with the configured timeout.
        if (elapsedCounter.value.get() >= FatalHangsLocator.fatalHangConfiguration.fatalHangTimeout) {
            // Skipped while a debugger is attached or awaited, since a paused debugger also halts
            // the main thread.
            if (!reportedFlag.value.get() && !Debug.isDebuggerConnected() && !Debug.waitingForDebugger()) {
                logDebug("Fatal hang detected")
                try {
                    // The snapshot is taken here, while the main thread is still stuck, so it
                    // records the blocked stack; the heavier report building is deferred to the
                    // pool.
                    val snapshot = ThreadSnapshot(
                        ThreadSnapshot.Target.MainThread,
                        ThreadSnapshot.ThreadsFilter.Default(null, null)
                    )
                    PoolProvider.getInstance().threadPoolExecutor?.execute {
                        buildFatalHang(snapshot)?.let { callback(it) }
                    }
                } catch (ignored: Throwable) {
                }
                // Set even when the snapshot or submission throws, and cleared only by the
                // main-thread reset, so a single blocked period is never reported twice.
                reportedFlag.value.set(true)
            }
        }
    }

    companion object {

        /**
         * Returns null only when there is no application context; the caller then skips the
         * callback.
         */
        private fun buildFatalHang(snapshot: ThreadSnapshot): FatalHang? {
            val context = Instabug.getApplicationContext()
            val fatalHangTimeSeconds = FatalHangsLocator.fatalHangConfiguration.fatalHangTimeout
            val entry = snapshot.mainThreadData
            val threadsDetails = snapshot.threadsDetails.toString()
            // The current time in milliseconds serves as the landing page id.
            val landingPageId = System.currentTimeMillis().toString()
            val incidentMetadata = IncidentMetadata.Factory.create()
            var fh: FatalHang? = null
            if (context != null) {
                fh = FatalHang(landingPageId, incidentMetadata)
                // For example, a timeout of 2000 gives "...unresponsive for more than 2000
                // milliseconds".
                fh.description = "The app’s main thread was unresponsive for more than xxx milliseconds"
                    .replace("xxx", fatalHangTimeSeconds.toString())

                // add description to error exception
                entry.optJSONObject("error")?.let { errorObj ->
                    errorObj.put("name", "Fatal Hang")?.put("exception", "Fatal Hang: ${fh.description}")?.put("message", "Fatal Hang: ${fh.description}")

                    // add description to error stack trace
                    errorObj.optString("stackTrace")?.let { stackTrace ->
                        errorObj.put("stackTrace", "Fatal Hang: ${fh.description}$stackTrace")
                    }
                    entry.put("error", errorObj)
                }
                // Serialized after the error edits, so the stored JSON includes the "Fatal Hang"
                // prefixes.
                fh.mainThreadJson = entry.toString()
                fh.threadsDetails = threadsDetails
                val activity = InstabugInternalTrackingDelegate.getInstance().getCurrentActivity()
                if (activity != null) {
                    fh.activityName = activity.javaClass.name
                }
                fh.state = getState(context)
                val report = ReportHelper.getReport(SettingsManager.getInstance().getOnReportCreatedListener())
                ReportHelper.update(fh.state, report)
                // The state is written to a file in the hang's directory and only the path is
                // kept; the in-memory state is then dropped.
                val file = DiskHelper.getStateFile(fh.getDirectory(context), "fatal_hang_state")
                fh.stateFilePath = DiskUtils(context)
                    .writeOperation(
                        WriteStateToFileDiskOperation(
                            file,
                            fh.state?.toJson()
                        )
                    ).execute()
                fh.state = null
                // Adds a visual user steps attachment only when the feature is enabled, the spans
                // directory exists and zipping yields a path.
                if (FatalHangsLocator.fatalHangConfiguration.isVisualUserStepsAttachmentEnabled) {
                    CoreServiceLocator.getWatchableSpansCacheDirectory().directory?.let { directory ->
                        DiskHelper.zipVisualUserSteps(
                            context,
                            fh.id,
                            fh.getDirectory(context),
                            directory
                        ).let { pair ->
                            pair.first?.let { screenStepsPath ->
                                fh.attachments.add(
                                    Uri.parse(screenStepsPath), Attachment.Type.VISUAL_USER_STEPS,
                                    pair.second
                                )
                            }
                        }
                    }
                }

                // Each extra file entry becomes an attachment; entries whose URI resolves to null
                // are skipped.
                InstabugCore.getExtraAttachmentFiles()?.let {
                    if (it.size >= 1) {
                        for ((key, value) in it) {
                            AttachmentsUtility.getAttachmentFileUri(context, key, value)?.let { attUri ->
                                fh.attachments.add(attUri, Attachment.Type.ATTACHMENT_FILE, false)
                            }
                        }
                    }
                }
            } else {
                InstabugSDKLogger.w(
                    "FatalHang",
                    "Couldn't create a new instance of FatalHang due to a null context."
                )
            }

            return fh
        }

        /**
         * Returns null when `State.getState` does; otherwise it fills the state and returns it.
         */
        private fun getState(context: Context): State? {
            return State.getState(context)?.apply {
                // Add user info to the state
                if (!MemoryUtils.isLowMemory(context)
                    && InstabugCore.getFeatureState("USER_EVENTS") == Feature.State.ENABLED
                ) {
                    try {
                        updateUserEvents()
                    } catch (e: JSONException) {
                        InstabugSDKLogger.error(
                            "IBG-CR",
                            "Got error while parsing user events logs",
                            e
                        )
                    }
                }

                // Tags, console logs, user data and SDK logs are collected only when no
                // report-created listener is registered.
                if (SettingsManager.getInstance().getOnReportCreatedListener() == null) {
                    setTags(SettingsManager.getInstance().getTags())
                    updateConsoleLog()
                    if (InstabugCore.getFeatureState("USER_DATA") == Feature.State.ENABLED) {
                        setUserData(SettingsManager.getInstance().getUserData())
                    }

                    if (InstabugCore.getFeatureState("INSTABUG_LOGS") == Feature.State.ENABLED) {
                        instabugLog = InstabugLog.getLogs()
                    }
                }

                // User attributes are set in every case.
                setUserAttributes(UserAttributesDbHelper.getUserAttributes())

                if (FatalHangsLocator.fatalHangConfiguration.isVisualUserStepsEnabled) {
                    updateVisualUserSteps()
                }

                // Finalization runs last, after every field above has been filled.
                finalizeState(this)
            }
        }
    }
}
