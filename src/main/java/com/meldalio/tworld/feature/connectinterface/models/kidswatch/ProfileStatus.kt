/*
 * Gson fills these three nullable strings from the JSON keys TUESDAY, SyncUP and IAM, not from the
 * property names.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

import com.google.gson.annotations.SerializedName

data class ProfileStatus(
    @SerializedName("TUESDAY")
    var tuesdays: String? = null,
    @SerializedName("SyncUP")
    var syncUP: String? = null,
    @SerializedName("IAM")
    var iAM: String? = null
)
