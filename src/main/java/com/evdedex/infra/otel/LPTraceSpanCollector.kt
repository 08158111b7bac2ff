package com.evdedex.infra.otel

import com.evdedex.infra.log.LPLog
import com.evdedex.infra.otel.exporters.OtlpExporter
import com.evdedex.infra.otel.models.OtlpAttribute
import com.evdedex.infra.otel.models.OtlpSpan
import java.util.Collections
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.internal.toImmutableList

/**
 * collects [LPTraceSpan]s and sends them to the configured exporter
 * @property exporters the exporters that should read the collected spans
 * @param maxSpans  the max number of spans to store before notifying the collection of new spans.
 *      this will copy the collections individual spans and send them to the exporter for processing
 */
class LPTraceSpanCollector(
    var exporters: List<OtlpExporter> = emptyList(),
    val maxSpans: Int = -1,
) : LPTraceSpanDelegate {

    /**
     * A new span joins activeSpan's trace when one is set. Otherwise it starts a new random trace.
     * The span stays in spansById until ended or cancelled.
     */
    fun startSpan(
        dataType: LPTraceType,
        attributes: List<OtlpAttribute>,
    ): LPTraceSpan {

        val activeSpan = activeSpan
        val traceId: String
        val parentSpanId: String?

        // this span should start a new trace because there is no active span
        if (activeSpan != null) {
            traceId = activeSpan.traceId
            parentSpanId = activeSpan.spanId
        } else {
            val traceIdBytes = ByteArray(16)
            Random().nextBytes(traceIdBytes)
            traceId =
                traceIdBytes.joinToString("") { "%02x".format(it) }
            parentSpanId = null
        }

        val spanIdBytes = ByteArray(8)
        Random().nextBytes(spanIdBytes)
        // 8 bytes become a 16-character hex span ID.
        val spanId = spanIdBytes.joinToString("") { "%02x".format(it) }

        val span = LPTraceSpan(
            name = dataType.value,
            startTime = TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis()),
            spanId = spanId,
            traceId = traceId,
            parentSpanId = parentSpanId,
            attributes = attributes,
            delegate = this
        )

        // Add new Span to collection
        spansById[span.spanId] = span
        LPLog.debug(TAG, "begin span has id = $spanId")

        return span
    }

    // The span whose trace new spans join; without it a new trace is started
    var activeSpan: LPTraceSpan? = null
    val endedSpans = Collections.synchronizedList(ArrayList<LPTraceSpan>())
    /**
     * Holds open spans only. It is public so LPTelemetryManager can search it by trace type.
     */
    val spansById = ConcurrentHashMap<String, LPTraceSpan>()

    override fun onSpanCancelled(id: String) {
        // Cancelled spans are removed before they end, so they are never exported.
        spansById.remove(id)
    }

    override fun onSpanEnded(id: String) {
        // Unknown IDs are ignored. The endTime check stops a span from being queued twice.
        spansById[id]?.let { span ->
            if (span.endTime == null) {
                // Safely end span (check that endTime isn't already initiated)
                val endTime: Long = TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis())
                span.endTime = endTime
                endedSpans.add(span)
                LPLog.debug(TAG, "ended span has id = ${span.spanId}")

                // auto export if necessary
                if (maxSpans > 0 && endedSpans.size > maxSpans) {
                    flush()
                }

                // remove the ended span
                spansById.remove(id)
            }

        }
    }

    /**
     * Flushes and builds all the completed spans to the active exporter.
     * This will do nothing if there are no exporters
     */
    fun flush() {
        // do nothing if there are no exporters
        if (exporters.isNullOrEmpty()) return

        val activeEndedSpans: Array<LPTraceSpan>
        val activeSpans: List<OtlpSpan>

        // With no exporters, ended spans stay queued and keep growing until an exporter is set.
        if (endedSpans.isNullOrEmpty()) return
        activeEndedSpans = synchronized(endedSpans) {
            // copy and clear the ended spans together
            endedSpans.toTypedArray().also { endedSpans.clear() }
        }

        // Attributes are copied to an immutable list, so later additions do not alter exported
        // data.
        activeSpans = activeEndedSpans.map { span ->
            OtlpSpan(
                name = span.name,
                startTimeUnixNano = span.startTime,
                kind = span.kind,
                spanId = span.spanId,
                traceId = span.traceId,
                endTimeUnixNano = span.endTime,
                parentSpanId = span.parentSpanId,
                attributes = span.attributes.toImmutableList()
            )
        }


        // push all completed spans to the active exporter
        exporters?.forEach { exporter ->
            exporter.export(ArrayList(activeSpans))
        }

    }

    companion object {
        private const val TAG = "LPTraceSpanCollector"
    }
}
