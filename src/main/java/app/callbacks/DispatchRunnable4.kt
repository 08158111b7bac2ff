/*
 * Packs one of many deferred callbacks into a single Runnable: the constructor stores a target
 * object, an integer selector and two argument slots, and run() switches on the selector to cast
 * those slots to the types that branch expects and invoke it. Most branches forward to a static
 * helper or listener method in the camera, media playback, Room, Firestore, performance,
 * remote-config or Instabug APM libraries. A few carry their logic inline: app-launch
 * classification, closing a UI trace and injecting web-vitals reporting. Callers must pair each
 * selector with matching argument types, because a mismatch only fails, with ClassCastException,
 * when run() executes.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.room.QueryInterceptorDatabase
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.LoadBundleTask
import com.google.firebase.firestore.bundle.BundleReader
import com.google.firebase.firestore.core.AsyncEventListener
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.util.AsyncQueue
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.instabug.apm.APMPlugin
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.networkinterception.APMNetworkLogWrapper
import com.instabug.apm.sanitization.Sanitizer
import com.instabug.library._InstabugActivity
import com.instabug.library.model.common.Session
import java.util.concurrent.Executor
import java.util.concurrent.Semaphore

// Runnable that performs one of several deferred callbacks, chosen by eventTarget.
@Suppress("DEPRECATION", "UNCHECKED_CAST")
class DispatchRunnable4(@JvmField val dispatchTarget: Any?, @JvmField val eventTarget: Int, @JvmField val listener: Any?, @JvmField val extra: Any?) : Runnable {

    /**
     * This form is for selector 18 and stores the error array as dispatchTarget, the task as
     * listener and the semaphore as extra. Case 18 reads them back with the same mapping, so
     * AsyncQueue.g receives them as (task, errors, semaphore).
     */
    constructor(task: Runnable?, errors: Array<Throwable?>?, semaphore: Semaphore?) : this(errors, 18, task, semaphore)

    /**
     * Exceptions from the chosen branch propagate to whoever runs this, except in branch 28, which
     * catches and logs its own failures.
     */
    override fun run() {
        when (eventTarget) {
            // Selector 3 passes the audio source, executor and callback to the static helper b
            // unchanged.
            3 -> AudioSource.b(dispatchTarget as AudioSource?, listener as Executor?, extra as AudioSource.AudioSourceCallback?)
            0 -> {
                dispatchTarget as DefaultSurfaceProcessor

                // Both runnables are nullable casts, but whichever one the k flag selects is
                // force-unwrapped. A null in the chosen slot throws NullPointerException, while a
                // null in the other slot is harmless.
                val runnable = listener as Runnable?
                val runnable2 = extra as Runnable?

                if (dispatchTarget.k) {
                    runnable!!.run()
                } else {
                    runnable2!!.run()
                }
            }
            // Here extra must be a map entry or null, and it is passed with the edge to the node's
            // a method.
            2 -> (dispatchTarget as SurfaceProcessorNode).a(listener as SurfaceEdge?, extra as MutableMap.MutableEntry<*, *>?)
            4 -> {
                dispatchTarget as BufferedAudioStream
                throw NullPointerException()
            }
            5 -> {
                dispatchTarget as AudioRendererEventListener.EventDispatcher
                Util.a

                // The dispatcher's b field is read when the task runs, not when it was created,
                // and the !! throws if it is null. listener carries the Format and extra the
                // DecoderReuseEvaluation for f.
                val listener2 = dispatchTarget.b

                listener2!!.f(listener as Format?, extra as DecoderReuseEvaluation?)
            }
            6 -> {
                // The dispatcher's a and b fields are passed first, followed by the exception from
                // extra, to the listener's G method.
                dispatchTarget as DrmSessionEventListener.EventDispatcher
                (listener as DrmSessionEventListener).G(dispatchTarget.a, dispatchTarget.b, extra as Exception?)
            }
            7 -> {
                // Same pattern as selector 6, except that the third argument is the MediaLoadData
                // from extra and the listener method is u.
                dispatchTarget as MediaSourceEventListener.EventDispatcher
                (listener as MediaSourceEventListener).u(dispatchTarget.a, dispatchTarget.b, extra as MediaLoadData?)
            }
            8 -> {
                dispatchTarget as VideoRendererEventListener.EventDispatcher
                Util.a

                // Same shape as selector 5, but for the video dispatcher, ending in k instead of
                // f.
                val listener3 = dispatchTarget.b

                listener3!!.k(listener as Format?, extra as DecoderReuseEvaluation?)
            }
            9 -> {
                dispatchTarget as QueryInterceptorDatabase
                listener as String
                extra as List<*>
                dispatchTarget.d.a()
            }
            // Selectors 10 to 13 handle the same four dispatcher kinds for the
            // com.google.android.exoplayer2 types. They delegate to static helpers on each
            // dispatcher class instead of reading its fields here.
            10 -> com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.e(dispatchTarget as com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher?, listener as com.google.android.exoplayer2.Format?, (extra as com.google.android.exoplayer2.decoder.DecoderReuseEvaluation?))
            11 -> com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher.e(dispatchTarget as com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher?, listener as com.google.android.exoplayer2.drm.DrmSessionEventListener?, (extra as Exception?))
            12 -> com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher.d(dispatchTarget as com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher?, listener as com.google.android.exoplayer2.source.MediaSourceEventListener?, (extra as com.google.android.exoplayer2.source.MediaLoadData?))
            13 -> com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher.i(dispatchTarget as com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher?, listener as com.google.android.exoplayer2.Format?, (extra as com.google.android.exoplayer2.decoder.DecoderReuseEvaluation?))
            // Selectors 14 to 23 only forward: each passes the three stored values, cast, to one
            // static helper. Selector 14 leaves the listener value uncast.
            14 -> AsyncEventListener.a(dispatchTarget as AsyncEventListener<Any?>?, listener, extra as FirebaseFirestoreException?)
            15 -> FirestoreClient.x(dispatchTarget as FirestoreClient?, listener as BundleReader?, extra as LoadBundleTask?)
            16 -> FirestoreClient.h(dispatchTarget as FirestoreClient?, listener as String?, extra as TaskCompletionSource<Any?>?)
            17 -> FirestoreClient.f(dispatchTarget as FirestoreClient?, listener as List<Nothing>?, extra as TaskCompletionSource<Void>?)
            // Unlike its neighbours, this call takes listener first and dispatchTarget second,
            // which matches the swap made by the secondary constructor.
            18 -> AsyncQueue.g(listener as Runnable?, dispatchTarget as Array<Throwable?>?, extra as Semaphore?)
            19 -> SessionManager.a(dispatchTarget as SessionManager?, listener as Context?, extra as PerfSession?)
            // Selectors 20, 21 and 22 share the TransportManager target and the process state in
            // extra. They differ only in the metric type: trace, network request or gauge.
            20 -> TransportManager.f(dispatchTarget as TransportManager?, listener as TraceMetric?, extra as ApplicationProcessState?)
            21 -> TransportManager.e(dispatchTarget as TransportManager?, listener as NetworkRequestMetric?, extra as ApplicationProcessState?)
            22 -> TransportManager.a(dispatchTarget as TransportManager?, listener as GaugeMetric?, extra as ApplicationProcessState?)
            // Here dispatchTarget is a BiConsumer that is handed to the helper, not an object that
            // owns it.
            23 -> ConfigGetParameterHandler.a(dispatchTarget as BiConsumer<String, ConfigContainer>?, listener as String?, extra as ConfigContainer?)
            24 -> {
                dispatchTarget as com.instabug.apm.appflow.c
                // The running session is a non-null cast, while the new session may be null. The
                // handler is fetched from c when the task runs, and if it is absent the event is
                // dropped.
                val runningSession = listener as Session
                val newSession = extra as Session?

                val handler = dispatchTarget.c.invoke() as com.instabug.apm.appflow.usecases.j?

                if (handler != null) {
                    // Both sessions go to the handler as one Pair, the running one first and the
                    // new one second.
                    val sessions = Pair(runningSession, newSession)
                    handler.invoke(sessions)
                }
            }
            25 -> (dispatchTarget as com.instabug.apm.handler.uitrace.customuitraces.b).n(listener as Activity?)
            26 -> {
                dispatchTarget as com.instabug.apm.lifecycle.d
                listener as Activity
                extra as EventTimeMetricCapture

                // Only the activity's class name is kept for the launch record.
                val activityName = listener.javaClass.name
                val appLaunchModel = dispatchTarget.c_3

                // The block is labelled so each case that does not qualify can return@l1 early and
                // still reach the flag reset after it.
                run l1@{
                    val launchType: String

                    // With d set, the activity-start measure is stamped and extra.c() is called
                    // before the launch type is known, so both happen even when no type qualifies.
                    // For example, a=false, b=true, c=false gives hot; a=false, b=false, c=false
                    // gives warm; a=false with c=true gives none.
                    if (appLaunchModel.d) {
                        val activityStartMeasure = appLaunchModel.f[com.instabug.apm.model.a_2.ACTIVITY_START] as com.instabug.apm.model.b?

                        if (activityStartMeasure != null) {
                            activityStartMeasure.c = extra.a()
                        }

                        extra.c()

                        if (appLaunchModel.a) {
                            // A launch with flag a counts as cold only when the lifecycle object's
                            // own a flag also holds; otherwise nothing is recorded.
                            if (!dispatchTarget.a) return@l1
                            launchType = "cold"
                        } else if (appLaunchModel.b && !appLaunchModel.c) {
                            launchType = "hot"
                        } else if (!appLaunchModel.b && !appLaunchModel.c) {
                            launchType = "warm"
                        } else {
                            return@l1
                        }
                    } else {
                        // Without d, only b true with c false qualifies, always as hot, and the
                        // measure is stamped only in that case.
                        if (!appLaunchModel.b || appLaunchModel.c) return@l1

                        val activityStartMeasure = appLaunchModel.f[com.instabug.apm.model.a_2.ACTIVITY_START] as com.instabug.apm.model.b?

                        if (activityStartMeasure != null) {
                            activityStartMeasure.c = extra.a()
                        }

                        extra.c()

                        launchType = "hot"
                    }

                    // The configuration provider decides, per launch type, whether this launch is
                    // recorded.
                    val configProvider = dispatchTarget.d_2.value as com.instabug.apm.configuration.c

                    if (configProvider.m(launchType)) {
                        // The built record is stored in g first and cleared only after it is
                        // handed over with a session id. With no current session id, it stays in
                        // g.
                        val appLaunchCpATT = dispatchTarget.b_3.a(activityName, launchType, appLaunchModel)

                        if (appLaunchCpATT != null) {
                            appLaunchModel.g = appLaunchCpATT
                            val apmSession = (com.instabug.apm.di.f.D() as com.instabug.apm.handler.session.d).c()
                            val sessionId = apmSession?.a

                            if (sessionId != null) {
                                (com.instabug.apm.di.f.a() as com.instabug.apm.handler.applaunch.b).c(sessionId, appLaunchCpATT)
                                appLaunchModel.g = null
                            }
                        }
                    }
                }

                // These assignments run after every path through the block, early returns
                // included. Since b and c are both left true, a later run without d returns early
                // unless other code clears c.
                appLaunchModel.e = false
                appLaunchModel.a = false
                appLaunchModel.b = true
                appLaunchModel.c = true
            }
            27 -> {
                // The whole sequence holds APMPlugin.lock, so it cannot interleave with other code
                // synchronising on that lock.
                dispatchTarget as Sanitizer<*>
                listener as APMNetworkLogWrapper
                extra as Exception?

                synchronized(APMPlugin.lock) {
                    // A new handler is built on each run from a fresh networklog.b, the sanitizer
                    // and f.B(), and that one instance goes to both calls below.
                    val apmNetworkTraceRandomSamplerDbManagerHandler = com.instabug.apm.handler.networklog.c(com.instabug.apm.handler.networklog.b(), dispatchTarget as Sanitizer<Any?>, com.instabug.apm.di.f.B())
                    listener.e0(extra as Exception?, apmNetworkTraceRandomSamplerDbManagerHandler)

                    // c0 is skipped when the wrapper's b flag is set once e0 has returned.
                    if (!listener.b) {
                        listener.c0(com.instabug.apm.di.f.C(), apmNetworkTraceRandomSamplerDbManagerHandler)
                    }
                }
            }
            28 -> {

                dispatchTarget as com.instabug.apm.uitrace.handler.a_2
                listener as Activity
                extra as EventTimeMetricCapture

                // The message is built outside runCatching so the failure handler can use it. It
                // embeds the screen name that h holds at this moment.
                val message = StringBuilder()
                message.append("error while handling cp ui trace ")
                message.append(dispatchTarget.h)
                message.append(" at onActivityPaused")
                val messageResult = message.toString()

                runCatching l@{
                    var lastScreenName: String? = dispatchTarget.h

                    // A blank screen name, or d_2.e() returning false, ends the block with nothing
                    // recorded.
                    if (lastScreenName.isBlank() || !dispatchTarget.d_2.e())
                        lastScreenName = null

                    if (lastScreenName == null) return@l Unit

                    // Activities that are _InstabugActivity instances are skipped and never close
                    // a trace.
                    if (listener is _InstabugActivity)
                        return@l Unit

                    // extra.c() supplies the pair that, with the activity and g, builds the
                    // end-of-trace model. e_2.e then returns trace data, and only a non-null
                    // result is written through f_2.
                    val eventMetricPair = extra.c()
                    val getUiTraceAtEnd: com.instabug.apm.uitrace.model.a_2 = com.instabug.apm.uitrace.util.c.a(listener, dispatchTarget.g, eventMetricPair)
                    val uiTraceData: com.instabug.apm.cache.model.i? = dispatchTarget.e_2.e(lastScreenName, getUiTraceAtEnd)

                    if (uiTraceData != null)
                        com.instabug.apm.uitrace.util.c.c(dispatchTarget.f_2, lastScreenName, uiTraceData)

                    Unit
                }.onFailure {
                    // Any exception from the block is logged with f_2 and the prebuilt message
                    // instead of leaving run().
                    com.instabug.apm.util.d.a(dispatchTarget.f_2, messageResult, it)
                }
            }
            else -> {
                // The else branch takes selector 1 and any value not listed above, including
                // negatives and values over 28.
                dispatchTarget as com.instabug.apm.webview.webview_trace.handler.d
                val view = listener as WebView
                val vitalsListener = extra as com.instabug.apm.webview.vital.b
                val vitalsCollector = dispatchTarget.d

                // Nothing happens when JavaScript is disabled on the view: no listener is attached
                // and no script is injected.
                if (view.settings.javaScriptEnabled) {
                    // The listener is set on the collector before the script runs, so reported
                    // values have somewhere to go.
                    vitalsCollector.a = vitalsListener
                    // The injected script appends a web-vitals script tag to the page. Once it
                    // loads, it subscribes to CLS, FID and LCP with reportAllChanges and forwards
                    // each value to onCls, onFid and onLCP on an IBGVitals object in the page.
                    // evaluateJavascript gets a null callback, so its result is ignored.
                    val vitalsScript = """(function() {
    var script = document.createElement('script');
    script.src = 'https://unpkg.com/web-vitals/dist/web-vitals.iife.js';
    script.onload = function() {
        webVitals.onCLS(
            function(vital) {
                IBGVitals.onCls(vital.value);
            }, {
                reportAllChanges: true
            });
        webVitals.onFID(function(vital) {
            IBGVitals.onFid(vital.value);
        }, {
            reportAllChanges: true
        });
        webVitals.onLCP(function(vital) {
            IBGVitals.onLCP(vital.value);
        }, {
            reportAllChanges: true
        });
    };
    document.head.appendChild(script);
})();"""

                    (view.evaluateJavascript(vitalsScript, null))

                }
            }
        }
    }
}
