/*
 * Accepts a trace model only when its stages map is non-empty and each of the six listed keys maps
 * to a value above zero. A null or empty map, a missing key, a null value or a non-positive value
 * means rejection.
 */
package com.instabug.apm.screenloading.validator

import com.instabug.apm.cache.model.TraceModel
import com.instabug.apm.sanitization.ValueValidator

internal class UiTraceMetricsValidator : ValueValidator<TraceModel> {

    val acOnKeys = arrayOf(
        "ac_on_c_mus",
        "ac_on_st_mus",
        "ac_on_r_mus",
        "ac_on_c_mus_st",
        "ac_on_st_mus_st",
        "ac_on_r_mus_st"
    )

    override fun validate(item: TraceModel): Boolean {
        item.stages.takeIf { !it.isNullOrEmpty() }?.let {
            return acOnKeys.all { key ->
                it[key]?.let { value -> value > 0 } ?: false
            }
        }
        return false
    }
}
