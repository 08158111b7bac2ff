/*
 * Uses the same four Gson keys for status; SyncUP holds a Boolean defaulting to false, the others
 * nullable strings.
 */
package com.valsaro.commerce.domain.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ExecutionStatus(
    @SerializedName("Tuesdays") var tuesdays: String? = null,
    @SerializedName("SyncUP") var syncUP: Boolean? = false,
    @SerializedName("IAM") var iAM: String? = null,
    @SerializedName("DAB") var dAB: String? = null
)
