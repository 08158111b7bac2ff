/*
 * One span; end time and parent ID may be null, and Gson omits null fields by default.
 */
package com.evdedex.infra.otel.models

data class OtlpSpan(
    val name: String,
    val startTimeUnixNano: Long,
    val kind: Int,
    val spanId: String,
    val traceId: String,
    val endTimeUnixNano: Long?,
    val parentSpanId: String?,
    val attributes: List<OtlpAttribute>,
)
