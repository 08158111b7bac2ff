/*
 * Carries four optional strings that Gson maps to the keys Tuesdays, SyncUP, IAM and DAB; each
 * defaults to null.
 */
package com.valsaro.commerce.domain.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ExecutionScope(
    @SerializedName("Tuesdays") var tuesdays: String? = null,
    @SerializedName("SyncUP") var syncUP: String? = null,
    @SerializedName("IAM") var iAM: String? = null,
    @SerializedName("DAB") var dAB: String? = null
)
