/*
 * The exporter never passes arguments, so these defaults always apply there.
 */
package com.evdedex.infra.otel.models

data class OtlpScope(
    val name: String = "android.mobile.traces",
    val version: String = "1.0.0",
)
