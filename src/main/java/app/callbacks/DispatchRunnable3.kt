/*
 * Holds an integer task id plus two untyped references, and when run casts them to the types that
 * id expects and hands them to one callback routine. Callers build it with one of the two
 * constructors and post or call it later; run() reads only the three fields set at construction.
 * Each branch casts `target` and `payload` by itself, so a wrong pairing fails with
 * ClassCastException only when run() executes, not when the object is built. Branch 8 locks on the
 * dispatcher's listener set and on the dispatcher itself, and branch 25 locks on a settings class.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.auth.User
import com.google.firebase.firestore.core.ActivityScope
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.bug.invocation.invoker.ScreenRecordingFab
import com.instabug.chat.ChatPlugin
import com.instabug.chat.annotation.AnnotationView
import com.instabug.commons.caching.CrashesCacheDir
import com.instabug.commons.di.CommonsLocator
import com.instabug.crash.CrashPlugin
import com.instabug.crash.utils.CrashReportingUtility
import com.instabug.featuresrequest.FeaturesRequestPlugin
import com.instabug.library.ReproConfigurations
import com.instabug.library.core.eventbus.AppStateEvent
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.model.common.Session
import com.instabug.library.settings.SettingsManager
import com.instabug.library.util.InstabugSDKLogger
import java.io.File

class DispatchRunnable3 : Runnable {
    /**
     * Chooses the branch in run(); ids 0 to 28 have their own branch and every other value,
     * negative ones included, falls to the else branch.
     */
    @JvmField
    val taskId: Int
    /**
     * Its meaning depends on taskId; in branches 12 and 17 the payload is the receiver and the
     * target is the Activity, and in branch 23 the target is a session id while the payload is the
     * cache directory.
     */
    @JvmField
    val payload: Any?
    @JvmField
    val target: Any?

    // 构造函数1：taskId、activity（作为 target）、payload
    constructor(taskId: Int, activity: Activity, payload: Any?) {
        // Stores the activity in the same field the general constructor uses, so run() treats both
        // forms the same.
        this.taskId = taskId
        this.payload = payload
        this.target = activity
    }

    // 构造函数2：taskId、target、payload
    constructor(taskId: Int, target: Any?, payload: Any?) {
        this.taskId = taskId
        this.target = target
        this.payload = payload
    }

    // 按 taskId 分派到对应的回调
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Every branch returns straight after its work, so no two branches run for one call.
        when (taskId) {
            0 -> {
                ActivityScope.a(target as Activity, payload as Runnable)
                return
            }
            1 -> {
                ActivityScope.b(target as FragmentActivity, payload as Runnable)
                return
            }
            2 -> {
                FirestoreClient.y(target as FirestoreClient, payload as TaskCompletionSource<*>)
                return
            }
            3 -> {
                FirestoreClient.i(target as FirestoreClient, payload as List<*>)
                return
            }
            4 -> {
                FirestoreClient.e(target as FirestoreClient, payload as User)
                return
            }
            5 -> {
                DeviceCacheManager.a(target as DeviceCacheManager, payload as Context)
                return
            }
            6 -> {
                AppStartTrace.d(target as AppStartTrace, payload as TraceMetric.Builder)
                return
            }
            7 -> {
                // The string goes into the configuration object first and h() runs afterwards, so
                // h() works with the configuration already updated.
                val anrPlugin = target as com.instabug.anr.b
                val featuresResponse = payload as String
                (anrPlugin.b_3.value as com.instabug.commons.configurations.d).a(featuresResponse)
                anrPlugin.h()
                return
            }
            8 -> {
                val appStateDispatcher = target as com.instabug.apm.appStateDispacher.a_2
                val appStateEvent = payload as AppStateEvent
                // Listeners are walked while holding the monitor of set d. Each one gets a c built
                // from the new event and the last recorded event e, which is read under the
                // dispatcher's own monitor.
                synchronized(appStateDispatcher.d) {
                    for (listener in appStateDispatcher.d as Set<com.instabug.apm.appStateDispacher.b>) {
                        val lastEvent = synchronized(appStateDispatcher) {
                            appStateDispatcher.e
                        }
                        listener.a(
                            com.instabug.apm.appStateDispacher.c(appStateEvent, lastEvent)
                        )
                    }
                }
                synchronized(appStateDispatcher) {
                    // e is replaced only after every listener has been notified, so all listeners
                    // in one pass see the same previous event. The next event then pairs with this
                    // one.
                    appStateDispatcher.e = appStateEvent
                }
                return
            }

            9 -> {
                // Field a is tested as the current event and field b as the prior one; a null
                // current event does nothing.
                val appStateChange = target as com.instabug.apm.appStateDispacher.c
                val appFlowListener = payload as com.instabug.apm.appflow.a_2
                val currentEvent = appStateChange.a
                if (currentEvent != null) {
                    // A background event runs the use case from provider b with Unit. If the
                    // provider returns null, nothing runs.
                    if (currentEvent is AppStateEvent.BackgroundAppStateEvent) {
                        val backgroundUseCase = appFlowListener.b.invoke() as com.instabug.apm.appflow.usecases.j?
                        if (backgroundUseCase != null) {
                            backgroundUseCase.invoke(Unit)
                        }
                        return
                    } else if (currentEvent is AppStateEvent.ForegroundAppStateEvent) {
                        val foregroundAppStateEvent = currentEvent
                        val previousEvent = appStateChange.b
                        // A foreground event acts only when there was no prior event or the prior
                        // one was background. For example, foreground followed by foreground is
                        // ignored, and background followed by foreground passes Pair(current,
                        // background event).
                        if (previousEvent == null || previousEvent is AppStateEvent.BackgroundAppStateEvent) {
                            val foregroundUseCase = appFlowListener.a.invoke() as com.instabug.apm.appflow.usecases.j?
                            if (foregroundUseCase != null) {
                                foregroundUseCase.invoke(Pair(foregroundAppStateEvent, previousEvent))
                            }
                            return
                        }
                        return
                    } else {
                        // Event types other than background and foreground are ignored.
                        return
                    }
                }
                return
            }

            10 -> {
                val experimentHandler = target as com.instabug.apm.handler.experiment.b
                val sessionId = payload as String
                val configurationProvider = experimentHandler.c
                val internalLogger = experimentHandler.d
                try {
                    // A null or empty result stores nothing and logs nothing.
                    var experiments = com.instabug.library.experiments.di.a_2.c().o(1.0f)
                    if (experiments != null && !experiments.isEmpty()) {
                        if (configurationProvider.p()) {
                            // The count is taken before trimming, so o0 receives the full number
                            // even when fewer are stored.
                            val originalExperimentsSize = experiments.size
                            val experimentsLimit = configurationProvider.u()
                            // 只保留最近的 experimentsLimit 条
                            if (experiments.size > experimentsLimit) {
                                val size = experiments.size
                                // With 12 experiments and a limit of 10, subList(2, 12) keeps the
                                // last 10; a limit of 0 gives an empty list.
                                experiments = experiments.subList(size - experimentsLimit, size)
                            }
                            experimentHandler.a.L(sessionId, experiments)
                            experimentHandler.b.o0(originalExperimentsSize, sessionId)
                            return
                        } else {
                            // When p() is false, nothing is stored and only this message is
                            // logged.
                            internalLogger.a("experiments weren't synced as Experiments seems to be disabled for your Instabug company account. Please contact support for more information.")
                            return
                        }
                    }
                    return
                } catch (e: Exception) {
                    // Any Exception from fetching, trimming or storing goes to both the logger and
                    // the nonfatals reporter, and run() returns normally.
                    internalLogger.b("Failed to store experiments", e)
                    com.instabug.library.diagnostics.nonfatals.c.c(0, "Failed to store experiments", e)
                    return
                }
            }

            11 -> {
                val activityLifecycleHandler = target as com.instabug.apm.lifecycle.d
                val session = payload as Session
                // Pending data in c_3.g is handed once to the app launch handler with the new
                // session id and then cleared, so a later session does not receive it again; null
                // data does nothing.
                val pendingData = activityLifecycleHandler.c_3.g
                if (pendingData != null) {
                    val id = session.id
                    val appLaunchHandler = com.instabug.apm.di.f.a() as com.instabug.apm.handler.applaunch.b
                    appLaunchHandler.c(id, pendingData)
                    activityLifecycleHandler.c_3.g = null
                }
                return
            }

            12 -> {
                // The handler arrives as payload and the activity as target. The task built by a
                // is submitted to executor b instead of being run here.
                val screenLoadingHandler = payload as com.instabug.apm.screenloading.handler.c
                val activity = target as Activity
                val eventTimeCapture = EventTimeMetricCapture()
                val postRunTask = com.instabug.apm.screenloading.handler.c.a(
                    screenLoadingHandler,
                    activity,
                    screenLoadingHandler,
                    activity,
                    eventTimeCapture
                )
                screenLoadingHandler.b.execute(postRunTask)
                return
            }

            13 -> {
                val uiTraceHandler = target as com.instabug.apm.uitrace.handler.a_2
                val runningSession = payload as Session
                // The session id is forwarded only when d_2.e() is true. runCatching catches any
                // Throwable, so a failure is logged through f_2 and does not leave run().
                runCatching {
                    if (uiTraceHandler.d_2.e()) {
                        val id = runningSession.id
                        uiTraceHandler.e_2.a(id)
                    }
                }.exceptionOrNull()?.let { throwable ->
                    com.instabug.apm.util.d.a(uiTraceHandler.f_2, "error while handling cp ui traces on new session start", throwable)
                }
                return
            }

            14 -> {
                val nativeUiTraceHandler = target as com.instabug.apm.uitrace.handler.b
                val runningSession = payload as Session
                // This has the same shape as branch 13, using field c for the forwarding and e_2
                // for logging.
                runCatching {
                    if (nativeUiTraceHandler.d_2.e()) {
                        val id = runningSession.id
                        nativeUiTraceHandler.c.a(id)
                    }
                }.exceptionOrNull()?.let { throwable ->
                    com.instabug.apm.util.d.a(nativeUiTraceHandler.e_2, "error while handling native ui traces on new session start", throwable)
                }
                return
            }

            15 -> {
                val webViewTraceCollector = target as com.instabug.apm.webview.webview_trace.handler.d
                val webView = payload as WebView
                val webViewVitalsCollector = webViewTraceCollector.d
                var interfaceAdded = false
                // The "IBGVitals" interface is added only when JavaScript is enabled on the
                // WebView. i is overwritten on every run, so it becomes false when JavaScript is
                // off even if it was true before.
                if (webView.settings.javaScriptEnabled) {
                    webView.addJavascriptInterface(webViewVitalsCollector, "IBGVitals")
                    interfaceAdded = true
                }
                webViewTraceCollector.i = interfaceAdded
                return
            }

            16 -> {
                val webViewVitalsReporter = target as com.instabug.apm.webview.webview_trace.handler.j
                val event = payload as com.instabug.apm.webview.webview_trace.model.event.i
                webViewVitalsReporter.b.a(webViewVitalsReporter.a, event)
                return
            }

            17 -> {
                // The payload is passed first and the target second, the reverse of the field
                // order.
                ScreenRecordingFab.a(payload as ScreenRecordingFab, target as Activity)
                return
            }

            18 -> {
                val viewHierarchyCapture = target as com.instabug.bug.screenshot.a_2
                val rootViewHierarchy = payload as com.instabug.bug.screenshot.viewhierarchy.b
                InstabugSDKLogger.g("IBG-BR", "Activity view inspection done successfully")
                // The success message is logged before the model is checked. If d().a is null,
                // nothing is recorded. The hierarchy string is stored through i, and the DONE and
                // COMPLETED states and clearing b_3 depend on a second read of d().a still being
                // non-null.
                if (com.instabug.bug.c.d().a != null) {
                    val bugReportModel = com.instabug.bug.c.d().a!!
                    bugReportModel.i(com.instabug.bug.screenshot.a_2.c(rootViewHierarchy).toString())
                    if (com.instabug.bug.c.d().a != null) {
                        val bugReportModel2 = com.instabug.bug.c.d().a!!
                        bugReportModel2.a(com.instabug.bug.model.a_2.c.DONE)
                        com.instabug.bug.screenshot.viewhierarchy.utilities.d.c()
                            .a(com.instabug.bug.screenshot.viewhierarchy.c.b.COMPLETED)
                        viewHierarchyCapture.b_3 = false
                    }
                }
                return
            }

            19 -> {
                val reportingView = target as com.instabug.bug.view.reporting.b
                val title = payload as String
                val textView = reportingView.d_2
                // The title is dropped when no text view is bound.
                if (textView != null) {
                    textView.setText(title)
                    return
                }
                return
            }

            20 -> {
                ChatPlugin.a(
                    target as Context,
                    payload as List<*>
                )
                return
            }

            21 -> {
                ChatPlugin.c(target as ChatPlugin, payload as Context)
                return
            }

            22 -> {
                AnnotationView.c(target as AnnotationView, payload as com.instabug.chat.annotation.c)
                return
            }
            23 -> {
                // The target is a nullable session id here. It is stored, and a() is called, even
                // when null, but the directory and marker are made only for a non-null id and a
                // non-null e_2 value.
                val sessionId = target as String?
                val crashesCacheDir = payload as CrashesCacheDir
                crashesCacheDir.g_2 = sessionId
                crashesCacheDir.a()
                if (sessionId != null) {
                    val dir = crashesCacheDir.e_2.value as File?
                    if (dir != null) {
                        val sessionDir = CrashesCacheDir.a_2.b(dir, sessionId)
                        if (!sessionDir.exists()) {
                            sessionDir.mkdirs()
                        }
                        // 创建带时间戳的 "-sst" 标记文件
                        val markerPath = ComposeStringUtils.appendLongBetween(
                            StringBuilder().append(sessionDir.absolutePath),
                            File.separator,
                            System.currentTimeMillis(),
                            "-sst"
                        )
                        // The name is built from the session directory path, the separator, the
                        // current time in milliseconds and "-sst". The Boolean from createNewFile
                        // is ignored, and an IOException is not caught here.
                        File(markerPath).createNewFile()
                        return
                    }
                    return
                }
                return
            }

            24 -> {
                CrashPlugin.a(target as CrashPlugin, payload as ReproConfigurations)
                return
            }

            25 -> {
                val context = target as Context
                val crashInitializer = payload as com.instabug.crash.b
                // Repro settings are applied only when both h() and n() are non-null; otherwise
                // this step is skipped and initialization still continues.
                if (SettingsManager.h() != null) {
                    val reproConfigurations = SettingsManager.n()
                    if (reproConfigurations != null) {
                        val map = reproConfigurations.a()
                        (crashInitializer.d_2.value as com.instabug.crash.configurations.f).m(map)
                        CoreServiceLocator.i().k(crashInitializer.c_3.value as com.instabug.crash.configurations.d)
                    }
                }
                // Both static settings instances are replaced while holding the class monitor of
                // a_2, before crashInitializer.d() runs.
                synchronized(com.instabug.crash.settings.a_2::class.java) {
                    com.instabug.crash.settings.a_2.a = com.instabug.crash.settings.a_2()
                    com.instabug.crash.settings.c.b = com.instabug.crash.settings.c(context)
                }
                crashInitializer.d()
                // Because && short-circuits, the cache count i() is read only when a() is true,
                // and sending starts only when that count is above zero.
                if (CrashReportingUtility.a() && com.instabug.crash.cache.b.i() > 0) {
                    com.instabug.crash.network.d.f().c()
                }
                return
            }

            26 -> {
                val crashNetworkHandler = target as com.instabug.crash.network.b
                val crash = payload as com.instabug.crash.models.a_2
                crashNetworkHandler.b(crash)
                return
            }

            27 -> {
                val hangDetectorThread = target as com.instabug.fatalhangs.b
                val detailsSnapshot = payload as com.instabug.commons.threading.a_2
                // A null result from a(snapshot) does nothing. Otherwise the hang goes first to
                // CommonsLocator.d().b and then to callback b_3. A failure logs a fixed message
                // without the throwable.
                runCatching {
                    val fatalHang = com.instabug.fatalhangs.b.a(detailsSnapshot)
                    if (fatalHang != null) {
                        CommonsLocator.d().b(fatalHang)
                        hangDetectorThread.b_3.invoke(fatalHang)
                    }
                }.exceptionOrNull()?.let {
                    InstabugSDKLogger.b("IBG-CR", "Error creating Fatal Hang incident")
                }
                return
            }

            28 -> {
                FeaturesRequestPlugin.b(target as FeaturesRequestPlugin, payload as Context)
                return
            }

            else -> {
                // Nothing happens when view c is null. Otherwise f() runs when a.e() returns 0,
                // and G() runs for any other value.
                val presenter = target as com.instabug.featuresrequest.ui.base.featureslist.e
                val listStateController = payload as com.instabug.featuresrequest.ui.base.b
                val view = presenter.c
                if (view != null) {
                    if (listStateController.a.e() == 0) {
                        view.f()
                        return
                    } else {
                        view.G()
                        return
                    }
                }
                return
            }
        }
    }
}
