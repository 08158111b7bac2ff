/*
 * Runs small SDK jobs through one Runnable type. Each instance pairs an untyped target with an
 * integer id, and run() casts the target to the type that id expects and then works on it. The
 * jobs cover crash and early-crash reporting, fatal-hang sync, feature-request UI, diagnostics
 * traces and sync, session and session-replay events, view visibility restore and repro screenshot
 * trimming. Work passed on to other threads goes through PoolProvider, as the BoundTaskRunnable
 * posted by task 12 does. Several cases read or scale shared static fields, so their effect
 * depends on when this runnable runs.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.instabug.commons.caching.CrashesCacheDir
import com.instabug.commons.di.CommonsLocator
import com.instabug.commons.logging.ExtensionsKt
import com.instabug.crash.CrashPlugin
import com.instabug.crash.di.CrashesServiceLocator
import com.instabug.crash.models.CrashMetadata
import com.instabug.featuresrequest.R
import com.instabug.featuresrequest.ui.custom.IbFrRippleView
import com.instabug.featuresrequest.ui.custom.SnackbarLayout
import com.instabug.featuresrequest.ui.custom.ThanksActivity
import com.instabug.library.InstabugCustomTextPlaceHolder
import com.instabug.library.InstabugNetworkJob
import com.instabug.library.ReproConfigurations
import com.instabug.library.apichecker.VoidRunnable
import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.diagnostics.customtraces.IBGPendingTraceHandler
import com.instabug.library.internal.storage.DiskUtils
import com.instabug.library.internal.storage.cache.db.InstabugDBInsertionListener
import com.instabug.library.internal.storage.cache.user.UserCacheManager
import com.instabug.library.screenshot.ScreenshotCaptor
import com.instabug.library.sessionV3.sync.SessionBatchingFilter
import com.instabug.library.settings.SettingsManager
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.LocaleHelper
import com.instabug.library.util.PlaceHolderUtils
import com.instabug.library.util.threading.PoolProvider
import com.instabug.library.visualusersteps.ReproCapturingProxy
import com.instabug.library.visualusersteps.ReproScreenshotsCacheDirectory
import java.io.File
import java.util.concurrent.Future
import org.json.JSONObject

/**
 * Target and id are fixed at construction, and the id alone picks the branch in run(), so the
 * caller must pass a target of the matching type. A target of the wrong type makes the cast throw
 * before any work is done. So does null, in every case except 17 and 27, which cast to nullable
 * types.
 */
class TaskRunnable(val target: Any?, val taskId: Int) : Runnable{
    override fun run() {
        // Runs the task selected by taskId; each task casts target to the type it works on.
        when(taskId){
            // DiskUtils.a gets the result of c.a for the activity, on whatever thread runs this
            // task.
            0 -> {
                val activity = target as Activity
                DiskUtils.a(com.instabug.bug.screenshot.viewhierarchy.utilities.c.a(activity))
            }

            1 -> {
                val file = target as CrashesCacheDir
                file.a()
                // The directory from b() is deleted with all its contents, but only when b() is
                // non-null and the directory exists.
                file.b()?.takeIf { it.exists() }?.also { it.deleteRecursively() }
            }

            2 -> {
                // The bare cast smart-casts target to CrashMetadata for the callback below and
                // throws for any other type.
                target as CrashMetadata
                try {
                    // The callback runs only when one is registered and the crash configuration
                    // enables metadata callbacks. Any Throwable it throws, errors included, is
                    // logged under IBG-CR and does not leave run().
                    CommonsLocator.userCrashMetadataCallback?.takeIf { CrashesServiceLocator.crashConfigurationProvider.isCrashMetaDataCallbackEnabled }?.onCrashSent(target)
                } catch (t: Throwable) {
                    InstabugSDKLogger.c("IBG-CR", "Something went wrong while calling OnCrashSentCallback", t)
                }
            }

            3 -> {
                val crash = target as CrashPlugin
                crash.subscribeOnSDKEvents()
            }

            4 -> {
                val crash = target as com.instabug.early_crash.network.b
                val cacheHandler = crash.a
                val directExecutorLazy = com.instabug.early_crash.threading.a_2.a_3.b_3
                val directExecutor = directExecutorLazy.value as com.instabug.early_crash.threading.a_2
                // Nothing is sent when the cache handler returns null. Otherwise the pair's first
                // element is cast to the URL string and its second to the JSON parameters. Any
                // Runnable the request builder returns is run at once on the current thread.
                cacheHandler.a(directExecutor)?.let {
                    val url = it.first as String
                    val params = it.second as JSONObject
                    val directExecutor2 = directExecutorLazy.value as com.instabug.early_crash.threading.a_2
                    (crash.b.a(url, params, directExecutor2, null) as Runnable?)?.run()
                }
            }

            5 -> {
                val crasher = target as com.instabug.early_crash.network.e
                // Each String from the lookup is passed to crasher.a in turn. A failure on any
                // element stops the loop and is captured in result instead of thrown, then handed
                // to ExtensionsKt.f with its message.
                val result = runCatching {
                    crasher.a.b(com.instabug.early_crash.threading.a_2.a_3.a())
                        .forEach {
                            crasher.a(it as String)
                        }
                }
                ExtensionsKt.f(true, "Something went wrong while retrieving crashes", result)
            }

            6 -> {
                val fatalHangsFeature = target as com.instabug.fatalhangs.a_2
                // Repro configurations are passed on only when SettingsManager.h() and n() both
                // return non-null, but h() on the feature runs in every case.
                if (SettingsManager.h() != null) {
                    val configurations: ReproConfigurations? = SettingsManager.n()
                    if (configurations != null) {
                        // Pass the current repro configurations on before syncing
                        val configurationsMap = configurations.a()
                        (fatalHangsFeature.b_3.value as com.instabug.commons.configurations.d).m(configurationsMap)
                        (fatalHangsFeature.e.value as ReproCapturingProxy).k(fatalHangsFeature.d())
                    }
                }
                fatalHangsFeature.h()
            }

            7 -> {
                val fatalHangsSyncer = target as com.instabug.fatalhangs.sync.c
                // The start message is logged before g() runs, so it appears even if g() throws.
                InstabugSDKLogger.g("IBG-CR", "Starting Fatal hangs sync")
                fatalHangsSyncer.g()
            }

            8 -> {
                val featuresListView = target as com.instabug.featuresrequest.ui.base.featureslist.e
                // When c is null the call is skipped.
                featuresListView.c?.i(true)
            }

            9 -> {
                val rippleView = target as IbFrRippleView
                // This only schedules a redraw; the drawing happens in the view's next draw pass.
                rippleView.invalidate()
            }

            10 -> {
                val thanks = target as ThanksActivity
                // The transition override follows finish() so that the fade animations apply to
                // this activity's exit.
                thanks.finish()
                thanks.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }

            11 -> {
                val newFeatureFragment = target as com.instabug.featuresrequest.ui.newfeature.b
                // Returns before any resource lookup when the fragment has no context.
                if (newFeatureFragment.getContext() == null) {
                    return
                }
                // The placeholder lookup gets the built-in string as its default. If it still
                // returns null, the built-in string is used, so str ends up non-null.
                var str = PlaceHolderUtils.b(InstabugCustomTextPlaceHolder.Key.FEATURES_REQUEST_ADD_FEATURE_TOAST, newFeatureFragment.J(R.string.feature_requests_new_toast_message))
                val newFeatureLayout = newFeatureFragment.u
                if (str == null) {
                    str = newFeatureFragment.J(R.string.feature_requests_new_toast_message)
                }
                val snackbar = com.instabug.featuresrequest.ui.custom.c(newFeatureLayout)
                val snackbarLayout: SnackbarLayout = snackbar.c_3
                snackbarLayout.getMessageView()?.setText(str)
                snackbar.d_2 = 0
                // -1 as an ARGB color int is opaque white, and the same value is used for the
                // message text below.
                snackbarLayout.getActionView()?.setTextColor(-1)
                val isRtl = LocaleHelper.a(newFeatureFragment.getContext())
                val context: Context = snackbar.b
                // The close icon goes on the leading side of the message
                if (isRtl) {
                    val messageView = snackbarLayout.getMessageView()
                    // A missing drawable throws IllegalArgumentException out of run().
                    val drawable: Drawable = ContextCompat.getDrawable(context, R.drawable.ibg_core_ic_close)
                        ?: throw IllegalArgumentException("resource_id is not a valid drawable!")
                    // The icon size is 24 dp converted to pixels and truncated. For example, 480
                    // dpi gives 480 / 160 * 24 = 72 px, and 420 dpi gives 2.625 * 24 = 63 px.
                    val scaledDrawable = snackbar.a(drawable,
                        (context.resources.displayMetrics.densityDpi / 160.0f * 24.0f).toInt())
                    if (messageView != null) {
                        val compoundDrawables = messageView.compoundDrawables
                        // The RTL branch fills the left compound slot with the scaled icon and
                        // keeps the top, right and bottom drawables.
                        messageView.setCompoundDrawables(scaledDrawable, compoundDrawables[1], compoundDrawables[2],
                            compoundDrawables[3])
                    }
                } else {
                    val messageView = snackbarLayout.getMessageView()
                    val drawable: Drawable = ContextCompat.getDrawable(context, R.drawable.ibg_core_ic_close)
                        ?: throw IllegalArgumentException("resource_id is not a valid drawable!")
                    val scaledDrawable = snackbar.a(drawable,
                        (context.resources.displayMetrics.densityDpi / 160.0f * 24.0f).toInt())
                    if (messageView != null) {
                        val compoundDrawables = messageView.compoundDrawables
                        // The LTR branch fills the right compound slot and keeps the left, top and
                        // bottom drawables.
                        messageView.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], scaledDrawable,
                            compoundDrawables[3])
                    }
                }
                snackbarLayout.d = 3000
                snackbarLayout.setBackgroundColor(newFeatureFragment.getResources().getColor(R.color.ib_fr_new_feature_toast_bg))
                // e() is called only when the layout contains the snackbar_text view.
                val textView = snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
                if (textView != null) {
                    textView.setTextColor(-1)
                    snackbar.e()
                }
            }

            12 -> {
                val newFeatureViewModel = target as com.instabug.featuresrequest.ui.newfeature.c
                // The user id is stored on the view model at once, on this thread, and the same
                // value is passed to BoundTaskRunnable below.
                val userId: String? = com.instabug.library.user.e.c()
                newFeatureViewModel.d = userId
                // The name stays empty when there are no current settings or no preferences
                // object, and defaults to empty when the key is absent.
                var enteredName = ""
                if (SettingsLookup.currentSettings() != null) {
                    val preferences = com.instabug.library.settings.d.d().a
                    if (preferences != null) {
                        enteredName = preferences.getString("entered_name", "")
                    }
                }
                // Task 6 of BoundTaskRunnable receives the view model together with the user id
                // and the name read here, and PoolProvider.q decides where it runs.
                PoolProvider.q(BoundTaskRunnable(newFeatureViewModel, 6, userId, enteredName))
            }

            13 -> {
                val voidRunnable = target as VoidRunnable
                try {
                    // Only Exception subclasses are caught and printed, so an Error thrown by the
                    // runnable still propagates out of run().
                    voidRunnable.run()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            14 -> {
                val dataHub = target as com.instabug.library.datahub.d
                val result = runCatching {
                    com.instabug.library.util.extenstions.e.b("[Hub] Controller is being cleansed.", "IBG-Core")
                    com.instabug.library.util.extenstions.e.g("[Hub] Delegating cleansing command to registered store ...",
                        "IBG-Core")
                    // Every registered store's future is collected first and then awaited in turn
                    // with get(). The spans directories are therefore deleted only after all
                    // stores finish. An exception from any future skips the deletion and ends up
                    // in result.
                    val futures = (dataHub.c as Iterable<com.instabug.library.datahub.g>).map { it.a() }
                    for (future in futures) {
                        (future as Future<*>).get()
                    }
                    com.instabug.library.util.extenstions.e.g("[Hub] Deleting old spans directories ...", "IBG-Core")
                    val spansDirectoryOperation = com.instabug.library.internal.filestore.g()
                    val spansDeletionOperation = com.instabug.library.internal.filestore.p()
                    // u combines the deletion and directory operations and applies them to
                    // dataHub.d.
                    com.instabug.library.internal.filestore.u(spansDeletionOperation, spansDirectoryOperation).a(dataHub.d)
                }
                com.instabug.library.util.extenstions.c.b(result, "[Hub] Error while cleansing hub data stores.", null, 6)
            }

            15 -> {
                val ibgPendingTrace = target as IBGPendingTraceHandler
                // The handler's monitor stops two runs of this case from scaling the static fields
                // at once. Each start and end pair is multiplied by 1000 in place. For example, j
                // = 1200 and k = 1450 become 1,200,000 and 1,450,000, and the logged duration is
                // 250,000.
                synchronized(ibgPendingTrace) {
                    // Recorded trace timestamps are converted to microseconds before reporting
                    IBGPendingTraceHandler.j = IBGPendingTraceHandler.j * 1000L
                    IBGPendingTraceHandler.k *= 1000L
                    if (com.instabug.library.diagnostics.customtraces.utils.b.a("core-cp-init")) {
                        IBGDiagnostics.a(IBGPendingTraceHandler.j, IBGPendingTraceHandler.k, "core-cp-init")
                        InstabugSDKLogger.f("core-cp-init trace executed in "
                                + (IBGPendingTraceHandler.k - IBGPendingTraceHandler.j) + " microseconds")
                    }
                    IBGPendingTraceHandler.f *= 1000L
                    IBGPendingTraceHandler.g *= 1000L
                    // The cr and apm traces are reported only when their start field is non-zero
                    // and their name passes utils.b.a. The core trace checks only the name, yet
                    // its fields, like the cr and apm ones, are scaled whether or not it is
                    // reported.
                    if (IBGPendingTraceHandler.f != 0L && com.instabug.library.diagnostics.customtraces.utils.b.a("cr-cp-init")) {
                        IBGDiagnostics.a(IBGPendingTraceHandler.f, IBGPendingTraceHandler.g, "cr-cp-init")
                        InstabugSDKLogger.f("cr-cp-init trace executed in "
                                + (IBGPendingTraceHandler.g - IBGPendingTraceHandler.f) + " microseconds")
                    }
                    IBGPendingTraceHandler.h *= 1000L
                    IBGPendingTraceHandler.i *= 1000L
                    if (IBGPendingTraceHandler.h != 0L && com.instabug.library.diagnostics.customtraces.utils.b.a("apm-cp-init")) {
                        IBGDiagnostics.a(IBGPendingTraceHandler.h, IBGPendingTraceHandler.i, "apm-cp-init")
                        InstabugSDKLogger.f("apm-cp-init trace executed in "
                                + (IBGPendingTraceHandler.i - IBGPendingTraceHandler.h) + " microseconds")
                    }
                    // Unlike the fields above, b and c are scaled only when builder-main passes
                    // the check, and the reported values come through the b() and a() accessors.
                    if (com.instabug.library.diagnostics.customtraces.utils.b.a("builder-main")) {
                        IBGPendingTraceHandler.b *= 1000L
                        IBGPendingTraceHandler.c *= 1000L
                        IBGDiagnostics.a(IBGPendingTraceHandler.b(), IBGPendingTraceHandler.a(), "builder-main")
                        InstabugSDKLogger.f("builder-main trace executed in "
                                + (IBGPendingTraceHandler.a() - IBGPendingTraceHandler.b()) + " microseconds")
                    }
                    // For builder-bg, d is scaled in place, but e is multiplied only inside the
                    // reported and logged values, so the field e keeps its unscaled value.
                    if (IBGPendingTraceHandler.e != 0L
                        && com.instabug.library.diagnostics.customtraces.utils.b.a("builder-bg")) {
                        IBGPendingTraceHandler.d *= 1000L
                        IBGDiagnostics.a(IBGPendingTraceHandler.d, IBGPendingTraceHandler.e * 1000L, "builder-bg")
                        InstabugSDKLogger.f("builder-bg trace executed in "
                                + (IBGPendingTraceHandler.e * 1000L - IBGPendingTraceHandler.d) + " microseconds")
                    }
                    // l is set to true after every trace has been handled, still inside the lock.
                    IBGPendingTraceHandler.l = true
                }
            }

            16 -> {
                val diagnosticUpdate = target as com.instabug.library.diagnostics.f
                // A new sender object is built while the lock on a_2.a is held.
                val diagnosticsSender = synchronized(com.instabug.library.diagnostics.di.a_2.a) {
                    com.instabug.library.diagnostics.network.c()
                }
                val nonFatalHandler = diagnosticUpdate.a
                SettingsManager.h()
                // Both defaults mean a daily sync: 1440 minutes * 60000 ms = 86,400,000 ms.
                var syncIntervalMinutes = 1440
                if (com.instabug.library.settings.d.d() != null) {
                    val preferences = com.instabug.library.settings.d.d().a
                    if (preferences != null) {
                        syncIntervalMinutes = preferences.getInt("ib_diagnostics_sync_interval", 1440)
                    }
                }
                val currentTimeMillis = System.currentTimeMillis()
                SettingsManager.h()
                var lastSyncTimeMillis = 0L
                if (com.instabug.library.settings.d.d() != null) {
                    val preferences = com.instabug.library.settings.d.d().a
                    if (preferences != null) {
                        lastSyncTimeMillis = preferences.getLong("ib_non_fatals_last_sync", 0L)
                    }
                } else {
                    // Without a settings object the last sync time is taken as now. The elapsed
                    // time is then about 0, and the interval test fails for any positive interval.
                    lastSyncTimeMillis = System.currentTimeMillis()
                }
                var nonFatalExceptionObjects: List<*>? = null
                // For example, with the last sync at 1,000,000 ms and now at 90,000,000 ms, the
                // elapsed 89,000,000 ms is at least 86,400,000 under the default, so the sender's
                // a is read.
                if (currentTimeMillis - lastSyncTimeMillis >= syncIntervalMinutes * 60000L) {
                    nonFatalExceptionObjects = diagnosticsSender.a
                }

                if (nonFatalExceptionObjects != null) {
                    InstabugSDKLogger.a("IBG-Core", "Sync Interval Passed syncing some exceptions")
                    // send the diagnostics data
                    runCatching {
                        // A failure while sending is passed to nonFatalHandler.a, or dropped when
                        // that handler is null.
                        com.instabug.library.diagnostics.network.c.a(nonFatalHandler, nonFatalExceptionObjects)
                    }.onFailure { e ->
                        nonFatalHandler?.a(e)
                    }
                }
            }

            17 -> {
                val ibgHashMap = target as HashMap<View, Int>?
                if (ibgHashMap != null && ibgHashMap.size != 0) {
                    // Each view gets back the visibility value stored for it, and a null or empty
                    // map changes nothing.
                    for ((key, value) in ibgHashMap)
                        key.setVisibility(value)
                }
            }

            18 -> {
                val preferencesEditor = target as com.instabug.library.internal.sharedpreferences.a_2
                preferencesEditor.a.commit()
            }

            19 -> {
                val diskLogger = target as com.instabug.library.logging.disklogs.a_2
                diskLogger.b()
            }

            20 -> {
                val capturingCallback = target as ScreenshotCaptor.CapturingCallback
                // The callback is handed an IllegalArgumentException for the null bitmap. If that
                // call itself throws, the throwable is reported as a non-fatal and then passed to
                // the callback's a.
                val result = runCatching { capturingCallback.a(IllegalArgumentException("Null Bitmap from Custom Screenshot Provider")) }
                result.exceptionOrNull()?.let {
                    NonFatalReporter.report("error while capturing screen shot using screenshotProvider", it, 0, it, "IBG-Core", it)
                }
                result.exceptionOrNull()?.let { capturingCallback.a(it) }
            }

            21 -> {
                val captureRequest = target as com.instabug.library.screenshot.instacapture.o
                captureRequest.start()
            }

            22 -> {
                val sessionEvent = target as com.instabug.library.model.v3Session.h
                val sessionManager = com.instabug.library.sessionV3.manager.a_2.a_5
                val errorMessage = "Something went wrong while handling $sessionEvent"
                runCatching {
                    // The event is logged with its a value and then given to the manager's h. Any
                    // failure is reported as a non-fatal with the event in the message and does
                    // not propagate.
                    InstabugSDKLogger.a("IBG-Core", "session " + sessionEvent + " event happen at " + sessionEvent.a)
                    sessionManager.h(sessionEvent)
                }.exceptionOrNull()?.let {
                    NonFatalReporter.report(errorMessage, it, 0, it, "IBG-Core", it)
                }
            }

            23 -> {
                val ratingDialogDetector = target as com.instabug.library.sessionV3.ratingDialogDetection.g
                ratingDialogDetector.e_2 = null
            }

            24 -> {
                val sessionBatchingFilter = target as SessionBatchingFilter
                // Batching and the network job run only when the configuration's n() is true. The
                // filter is given to the batcher before c() is called on the job.
                if ((com.instabug.library.sessionV3.sync.h.e.value as com.instabug.library.sessionV3.configurations.b).n()) {
                    (com.instabug.library.sessionV3.sync.h.d_2.value as com.instabug.library.sessionV3.sync.b).a(sessionBatchingFilter)
                    (com.instabug.library.sessionV3.sync.h.b_3.value as InstabugNetworkJob).c()
                }
            }

            25 -> {
                com.instabug.library.sessionreplay.c0.d(target as com.instabug.library.sessionreplay.c0)
            }

            26 -> {
                val store = target as com.instabug.library.sessionreplay.monitoring.a0
                com.instabug.library.util.extenstions.e.b("[Monitoring] Data store's running span is being ended.", "IBG-SR")
                val spanProvider = store.c
                // c is cleared before invoke() is called, and store.d takes whatever the provider
                // returns.
                spanProvider.c = null
                store.d = spanProvider.invoke()
            }

            27 -> {
                val onInsertionListener = target as InstabugDBInsertionListener?
                if (com.instabug.library.user.e.b != null) {
                    val userAttributes = com.instabug.library.user.e.b
                    SettingsManager.h()
                    UserCacheManager.a(SettingsManager.o(), userAttributes)
                    onInsertionListener?.b(com.instabug.library.user.e.b)
                }
            }

            28 -> {
                val screenShotsCacheDirectory = target as ReproScreenshotsCacheDirectory
                val oldScreenshotsSessionsDirs: List<File> = screenShotsCacheDirectory.f(false)
                val result = runCatching {
                    // At most 5 screenshot directories are kept
                    if (oldScreenshotsSessionsDirs.size >= 5) {
                        // With the limit of 5, delta = size - 4, so 5 dirs give 1 and 6 give 2.
                        // The check fails when delta exceeds 1. That failure goes to the helper
                        // with its message but does not stop the trimming.
                        val delta = oldScreenshotsSessionsDirs.size - 5 + 1
                        val deltaCheck = runCatching {
                            check(delta <= 1) { "Max delta exceeded." }
                        }
                        com.instabug.library.util.extenstions.c.b(deltaCheck,
                            "Repro screenshots dirs exceeded max allowed delta.", null, 6)

                        // The dirs are sorted with b()'s comparator, and the last delta entries
                        // are deleted with their contents. removeLastOrNull ends quietly if the
                        // list runs out.
                        val forDelete = oldScreenshotsSessionsDirs.sortedWith(ReproScreenshotsCacheDirectory.b()).toMutableList()
                        repeat(delta) {
                            forDelete.removeLastOrNull()?.deleteRecursively()
                        }
                    }
                }
                com.instabug.library.util.extenstions.c.b(result, "Couldn't trim repro screenshots old dirs.", null, 6)
            }

            else -> {
                // Every id outside 0 through 28, negatives included, lands here and casts target
                // to n.
                val visualUserStepsCaptor = target as com.instabug.library.visualusersteps.n
                visualUserStepsCaptor.z()
            }

        }
    }
}
