/*
 * Gson-mapped error entry with user-facing text, system text and a reason code, all kept private
 * to the class.
 */
package com.valsaro.android.sdk.security.api.model

import com.google.gson.annotations.SerializedName

data class ErrorsItem(
    @SerializedName("userMessage")
    private val userMessage: String,
    @SerializedName("systemMessage")
    private val systemMessage: String,
    @SerializedName("reasonCode")
    private val reasonCode: String
)
