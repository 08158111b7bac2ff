/*
 * Gson maps the JSON keys "Tuesdays", "SyncUP" and "IAM" onto three nullable strings, leaving each
 * null when its key is absent.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

import com.google.gson.annotations.SerializedName

data class ExecutionScope(
    @SerializedName("Tuesdays")
    var tuesdays: String? = null,
    @SerializedName("SyncUP")
    var syncUP: String? = null,
    @SerializedName("IAM")
    var iAM: String? = null
)
