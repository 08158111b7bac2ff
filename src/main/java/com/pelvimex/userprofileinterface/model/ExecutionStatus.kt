/*
 * Holds per-system execution results under the same capitalised JSON keys as ExecutionScope; only
 * SyncUP is a Boolean, and it defaults to false.
 */
package com.pelvimex.userprofileinterface.model

import com.google.gson.annotations.SerializedName

data class ExecutionStatus(
    @SerializedName("Tuesdays")
    var tuesdays: String? = null,
    @SerializedName("SyncUP")
    var syncUP: Boolean? = false,
    @SerializedName("IAM")
    var iAM: String? = null,
    @SerializedName("DAB")
    var dAB: String? = null
)
