/*
 * Holds the status, code and message of a scam on/off reply, mapped by Gson to the JSON keys given
 * in @SerializedName.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.scamBlockEnableModel

import com.google.gson.annotations.SerializedName

data class ScamOnOffModel(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String? = null
)
