/*
 * Holds an error body from the back end, which can be read by Gson or kotlinx.serialization and
 * passed between Android components as a Parcelable.
 */
package com.meldalio.tworld.twcoreinterface.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ErrorResponse(
    val httpStatusCode: Int? = null,
    @SerializedName("code") val code: String = "",
    @SerializedName("message") val message: String? = null,
    @SerializedName("id") val id: String = "",
    @SerializedName("timestamp") val timestamp: String = "",
    @SerializedName("errorCategory") val errorCategory: String = "",
    @SerializedName("errorClass") val errorClass: String = "",
    @SerializedName("errorSource") val errorSource: String = "",
    @SerializedName("retryable") val retryAble: Boolean = false,
    @SerializedName("platformErrorMessage") val platformErrorMessage: String? = null,
) : Parcelable
