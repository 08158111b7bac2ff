/*
 * Gson fills these fields from the JSON keys TUESDAY, SYNCUP, IAM and DAB, and syncUP starts as
 * false rather than null.
 */
package com.pelvimex.userprofileinterface.model

import com.google.gson.annotations.SerializedName

data class ProfileStatus(
    @SerializedName("TUESDAY")
    var tuesdays: String? = null,
    @SerializedName("SYNCUP")
    var syncUP: Boolean? = false,
    @SerializedName("IAM")
    var iAM: String? = null,
    @SerializedName("DAB")
    var dAB: String? = null
)
