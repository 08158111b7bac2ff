/*
 * Declares callbacks through which a span reports it was ended or cancelled.
 */
package com.evdedex.infra.otel

interface LPTraceSpanDelegate {
    fun onSpanCancelled(id: String)

    fun onSpanEnded(id: String)
}
