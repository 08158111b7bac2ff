package com.evdedex.infra.otel

import com.evdedex.infra.otel.models.OtlpAttribute
import com.evdedex.infra.otel.models.OtlpValueData

/**
 * Represents a single segment of work performed by a service. Traces are a directed acyclic graph
 * of spans that represent an end-to-end operation
 *
 * @param name OpenTelemetry span name
 * @param startTime span start time in unix nanoseconds
 * @param spanId hex-stringed OTLP spanId
 * @param traceId hex-stringed OTLP traceId
 * @param parentSpanId hex-stringed spanId of the parent span, if any (root spans
 *          have a `null` parentId)
 * @param attributes initial attributes to be added to the span
 * @param delegate the delegate used to notify the tracer (the collector)
 *          when the span is ended
 */
class LPTraceSpan(
    val name: String,
    val startTime: Long,
    val spanId: String,
    val traceId: String,
    val parentSpanId: String?,
    attributes: List<OtlpAttribute>,
    val delegate: LPTraceSpanDelegate?,
) {

    /**
     * OTLP span kind 3 is CLIENT.
     */
    val kind = 3
    var endTime: Long? = null
    /**
     * A copy, so adding attributes never changes the caller's list.
     */
    val attributes = attributes.toMutableList() as ArrayList<OtlpAttribute>

    /**
     * append a string value to the span's attributes
     */
    fun addStringAttribute(key: LPTelemetryAttributeKey, value: String?) {
        // Null values are skipped, not stored.
        if (value != null) {
            attributes.add(
                OtlpAttribute(
                    key.value,
                    OtlpValueData.StringValue(value)
                )
            )
        }
    }

    /**
     * append a long value to the span's attributes
     */
    fun addLongAttribute(key: LPTelemetryAttributeKey, value: Long?) {
        if (value != null) {
            attributes.add(
                OtlpAttribute(
                    key.value,
                    OtlpValueData.LongValue(value)
                )
            )
        }
    }

    /**
     * Cancels the span
     */
    fun cancel() {
        // Only notifies the delegate, which drops the span. With a null delegate both cancel and
        // end do nothing.
        delegate?.onSpanCancelled(spanId)
    }

    /**
     * Completes the span and informs the delegate (the collector) that
     * the span is ended and can be collected
     */
    fun end() {
        // endTime is set by the delegate, not here.
        delegate?.onSpanEnded(spanId)
    }
}
