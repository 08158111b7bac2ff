/*
 * Holds one exported batch of spans under a single scope.
 */
package com.evdedex.infra.otel.models

data class OtlpScopeSpan(
    val scope: OtlpScope,
    val spans: ArrayList<OtlpSpan>,
)
