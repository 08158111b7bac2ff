/*
 * Holds per-system scope strings; Gson reads and writes each field under the capitalised JSON key
 * in its annotation.
 */
package com.pelvimex.userprofileinterface.model

import com.google.gson.annotations.SerializedName

data class ExecutionScope(
    @SerializedName("Tuesdays")
    var tuesdays: String? = null,
    @SerializedName("SyncUP")
    var syncUP: String? = null,
    @SerializedName("IAM")
    var iAM: String? = null,
    @SerializedName("DAB")
    var dAB: String? = null
)
