package com.evdedex.infra.otel.exporters

import com.evdedex.infra.otel.models.OtlpSpan

/**
 * Exports span data to a backend
 */
interface OtlpExporter {
    /**
     * Implementations receive a whole batch of spans in one call.
     */
    fun export(batch: ArrayList<OtlpSpan>)
}
