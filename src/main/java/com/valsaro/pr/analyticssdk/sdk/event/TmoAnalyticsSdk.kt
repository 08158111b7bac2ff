package com.valsaro.pr.analyticssdk.sdk.event

import android.content.Context
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.analyticssdk.sdk.activationid.TraceId
import java.util.ArrayDeque
import timber.log.Timber

/**
 * Collects the built analytics events of the sign-in flows. Events are stamped with the current
 * trace and activation ids and kept, newest last, up to [MAX_EVENTS], until [drainEvents] takes
 * them.
 */
object TmoAnalyticsSdk {
    const val MAX_EVENTS = 500

    private val events = ArrayDeque<Map<String, Any?>>()

    @Volatile
    var applicationContext: Context? = null
        private set

    @JvmStatic
    fun initialize(context: Context?) {
        applicationContext = context?.applicationContext
    }

    @JvmStatic
    fun isInitialized(): Boolean = applicationContext != null

    @JvmStatic
    fun send(event: Map<String, Any?>): Map<String, Any?> {
        val stamped = LinkedHashMap(event).apply {
            put("trace_id", TraceId.getInstance().traceId?.toString())
            put("activation_id", ActivationId.getInstance().activationUuid?.toString())
            put("timestamp", System.currentTimeMillis())
        }
        synchronized(events) {
            if (events.size == MAX_EVENTS) events.removeFirst()
            events.addLast(stamped)
        }
        Timber.d("analytics event ${stamped["event_type"]}")
        return stamped
    }

    @JvmStatic
    fun drainEvents(): List<Map<String, Any?>> = synchronized(events) {
        val drained = events.toList()
        events.clear()
        drained
    }
}
