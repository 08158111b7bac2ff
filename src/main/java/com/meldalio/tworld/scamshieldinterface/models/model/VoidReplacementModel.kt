/*
 * Holds a JSON reply's status, code and message for Gson; only code lacks a default.
 */
package com.meldalio.tworld.scamshieldinterface.models.model

import com.google.gson.annotations.SerializedName

data class VoidReplacementModel(
    @SerializedName("status") val status: String? = null,
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String? = null
)
