/*
 * Top-level body of the JSON payload that the exporter serializes and posts.
 */
package com.evdedex.infra.otel.models

data class OtlpTraceSpan(
    val resourceSpans: List<OtlpResourceSpan>,
)
