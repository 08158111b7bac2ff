/*
 * Holds the same three Gson-mapped nullable string fields as ExecutionScope, and a key missing
 * from the JSON leaves its field null.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

import com.google.gson.annotations.SerializedName

data class ExecutionStatus(
    @SerializedName("Tuesdays")
    var tuesdays: String? = null,
    @SerializedName("SyncUP")
    var syncUP: String? = null,
    @SerializedName("IAM")
    var iAM: String? = null
)
