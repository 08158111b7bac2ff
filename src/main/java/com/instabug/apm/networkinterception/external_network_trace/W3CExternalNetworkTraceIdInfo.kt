/*
 * Carries one request's trace-id data: whether the id was captured, plus optional generated parts,
 * ids allowed to sync, and headers to attach.
 */
package com.instabug.apm.networkinterception.external_network_trace

internal data class W3CExternalNetworkTraceIdInfo(
    val isCaptured: Boolean,
    val pid: Long? = null,
    val timestampSeconds: Long? = null,
    val fullyGeneratedId: String? = null,
    val syncableGeneratedTraceId: String? = null,
    val syncableCapturedTraceId: String? = null,
    val headers: List<Pair<String, String>>? = null
)
