/*
 * Attributes describing the emitter, attached unchanged to every exported batch.
 */
package com.evdedex.infra.otel.models

data class OtlpResource(
    val attributes: List<OtlpAttribute>,
)
