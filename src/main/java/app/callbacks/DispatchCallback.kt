/*
 * Implements many unrelated callback interfaces (media, Firebase, Instabug, RxJava and MQTT) in
 * one class, mostly by forwarding to static helpers. Most overridden methods switch on the integer
 * m given at construction, so an instance must be built with the m that matches the interface it
 * is used through. Any m a method does not list falls into that method's else branch. A few
 * methods, such as translate, onValue, b and onError, ignore m entirely.
 */
package app.callbacks

import androidx.media3.common.MediaMetadata
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener

import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.database.collection.ImmutableSortedMap
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.core.Transaction
import com.google.firebase.firestore.util.Listener
import com.google.firebase.firestore.util.Util
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.instabug.library.Instabug
import com.instabug.library.InstabugNetworkJob
import com.instabug.library.InstabugState
import com.instabug.library.diagnostics.customtraces.IBGPendingTraceHandler
import com.instabug.library.internal.storage.cache.db.InstabugDBInsertionListener
import com.instabug.library.model.session.NullSessionException
import com.instabug.library.model.session.SessionLocalEntity
import com.instabug.library.networkv2.request.AppTokenProvider
import com.instabug.library.settings.SettingsManager
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.threading.PoolProvider
import com.evdedex.infra.ui.view.uicomponents.ICloseMenuListener
import com.meldalio.oneapp.commons.mqtt.data.Resource
import com.meldalio.oneapp.commons.mqtt.paho.PahoManager

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivexport.functions.Consumer

import timber.log.Timber

class DispatchCallback(val m: Int) : ListenerSet.Event<AnalyticsListener>,
    ImmutableSortedMap.Builder.KeyTranslator<Any?, Any?>, Continuation<Any?, Any?>, Listener<Any?>,
    Transformer<Any?, Any?>, SuccessContinuation<Any?, Any?>, com.instabug.apm.di.d<Any?>, AppTokenProvider,
    Consumer<Any?>, InstabugNetworkJob.JobErrorCallback, io.reactivexport.functions.n<Any?, Any?>,
    InstabugDBInsertionListener, ICloseMenuListener, Predicate<Any?>, Function<Any?, Any?>, OnFailureListener {

    /**
     * Keeps only eventIid as m and discards time and metadata, which invoke(listener) never reads.
     */
    constructor(time: AnalyticsListener.EventTime, metadata: MediaMetadata, eventIid: Int): this(eventIid)

    /**
     * m 13 and 14 return helper results directly. Any other m builds a web view trace handler, or
     * returns null when no configuration is available.
     */
    override fun invoke(): Any? = when (m) {
        13 -> com.instabug.apm.di.f.q()
        14 -> com.instabug.apm.di.f.B()
        else -> {
            val configuration = com.instabug.apm.di.f.p()
            var handler: com.instabug.apm.webview.webview_trace.handler.g? = null
            val configurationStep = if (configuration != null) {
                com.instabug.apm.webview.webview_trace.flow.d(configuration)
            } else {
                null
            }
            // The handler is only built when a web view trace configuration exists
            if (configurationStep != null) {
                val finalStep = com.instabug.apm.webview.webview_trace.flow.e()
                // The steps go in the order configuration step, c(), then finalStep. The same
                // finalStep instance is also passed separately to handler g, so both refer to one
                // object.
                val steps = ArrayList<Any?>()
                steps.add(configurationStep)
                steps.add(com.instabug.apm.webview.webview_trace.flow.c())
                steps.add(finalStep)
                val flow = com.instabug.apm.webview.webview_trace.flow.a_2(steps)
                handler = com.instabug.apm.webview.webview_trace.handler.g(flow, finalStep)
            }
            handler
        }
    }

    /**
     * m 10 expects a ConfigContainer, and every other m expects a FetchResponse. A value of the
     * wrong type throws ClassCastException, while null passes through the nullable cast.
     */
    override fun then(result: Any?): Task<Any?> = when (m) {
        10 -> FirebaseRemoteConfig.e(result as ConfigContainer?)
        11 -> FirebaseRemoteConfig.a(result as ConfigFetchHandler.FetchResponse?)
        else -> FirebaseRemoteConfig.c(result as ConfigFetchHandler.FetchResponse?)
    }

    /**
     * Listed values are 1, 2, 4, 5 and 6. Any other m, for example 3 or 7, reaches
     * FcmBroadcastProcessor.c.
     */
    override fun then(task: Task<Any?>): Any? = when (m) {
        1 -> FirebaseAppCheckTokenProvider.a(task)
        2 -> FirestoreClient.a(task)
        4 -> Transaction.a(task)
        5 -> Util.e(task)
        6 -> FcmBroadcastProcessor.d(task)
        else -> FcmBroadcastProcessor.c(task)
    }

    override fun invoke(listener: AnalyticsListener) {
        // Neither event kind needs a listener callback
    }

    /**
     * Whatever m is, this calls h() first and then returns the result of a().
     */
    override fun a(): String? = when (m) {
        16 -> {
            SettingsManager.h()
            SettingsManager.a()
        }
        else -> {
            SettingsManager.h()
            SettingsManager.a()
        }
    }

    /**
     * m 17 logs t as a throwable, 19 reacts to a state change, 22 ignores t, 23 checks the
     * external directory result, and every other m checks the internal directory result.
     */
    override fun accept(t: Any?) {
        when (m) {
            17 -> InstabugSDKLogger.c(
                "IBG-BR",
                "something went wrong while getting Visual User Steps File Observable",
                t as Throwable?
            )
            19 -> {
                // The cast is to a non-null type, so a null t throws here.
                val state = t as InstabugState
                when (state) {
                    InstabugState.ENABLED -> {
                        val traceHandler = IBGPendingTraceHandler.a
                        // The flush is scheduled only when Instabug.i() is true and
                        // IBGPendingTraceHandler.l is false. Every other state does nothing.
                        if (Instabug.i() && !IBGPendingTraceHandler.l) {
                            InstabugSDKLogger.g("IBG-Core", "Instabug enabled, flushing launch traces")
                            PoolProvider.o(DispatchRunnable(traceHandler, 15))
                        }
                    }
                    else -> {}
                }
            }
            22 -> {
                // The result is ignored
            }
            23 -> {
                // A non-empty list triggers the error log. A null or empty list logs nothing.
                val list = t as List<*>?
                if (!list.isNullOrEmpty()) {
                    InstabugSDKLogger.b("IBG-Core", "Can't delete external visual user steps directory")
                }
            }
            else -> {
                val list = t as List<*>?
                if (!list.isNullOrEmpty()) {
                    InstabugSDKLogger.b("IBG-Core", "Can't clean internal visual user steps directory")
                }
            }
        }
    }

    /**
     * m 8 and 9 serialize messages to bytes, m 20 turns a session entity into a completable, and
     * any other m maps an MQTT resource.
     */
    override fun apply(obj: Any?): Any? = when (m) {
        8 -> (obj as MessagingClientEventExtension).toByteArray()
        9 -> (obj as PerfMetric).toByteArray()
        20 -> {
            val entity = obj as SessionLocalEntity?
            val completable: io.reactivexport.b = if (entity != null) {
                com.instabug.library.session.e.a(entity)
            } else {
                // A null entity does not throw here. Instead, a NullSessionException is passed to
                // completable.b and the resulting object is returned.
                io.reactivexport.internal.operators.completable.b(
                    NullSessionException("sessionLocalEntity can't be null!")
                )
            }
            completable
        }
        else -> PahoManager.mapResource(obj as Resource<*>?)
    }

    /**
     * When the cached announcement list is empty, nothing happens. Otherwise s and the list go to
     * a_2.b, w() runs on each entry, and the list is written back through c.e.
     */
    override fun b(s: String?) {
        val announcements = com.instabug.survey.announcements.cache.c.f()
        if (!announcements.isEmpty()) {
            com.instabug.survey.common.userInteractions.a_2.b(s, announcements)
            for (announcement in announcements as ArrayList<com.instabug.survey.announcements.models.a_2>) {
                announcement.w()
            }
            com.instabug.survey.announcements.cache.c.e(announcements)
        }
    }

    override fun c() {
        // Nothing to do when the menu closes
    }

    override fun onError(e: Exception?) {
        InstabugSDKLogger.c("IBG-BR", "Error occurred while uploading bugs", e)
    }

    /**
     * Both branches log the exception the same way, whatever m is.
     */
    override fun onFailure(exception: Exception) {
        when (m) {
            0 -> Timber.e(exception)
            else -> Timber.e(exception)
        }
    }

    override fun onValue(arg: Any?) {
        FirestoreClient.n(arg as String?)
    }

    /**
     * m 27 uses filterResource, and every other m uses checkResource.
     */
    override fun test(t: Any?): Boolean = when (m) {
        27 -> PahoManager.filterResource(t as Resource<*>?)
        else -> PahoManager.checkResource(t as Resource<*>?)
    }

    override fun translate(key: Any?): Any? = ImmutableSortedMap.Builder.a(key)
}
