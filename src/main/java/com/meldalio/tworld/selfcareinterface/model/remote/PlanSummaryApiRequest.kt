/*
 * Plan-summary request body holding a non-null soc, empty by default.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps R8 from removing or renaming this Gson-mapped class.
 */
@Keep
data class PlanSummaryApiRequest(
    @SerializedName("soc") val soc: String = ""
)
