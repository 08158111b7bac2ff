/*
 * Pairs a resource with its scope spans; the exporter builds one per batch.
 */
package com.evdedex.infra.otel.models

data class OtlpResourceSpan(
    val scopeSpans: List<OtlpScopeSpan>,
    val resource: OtlpResource,
)
