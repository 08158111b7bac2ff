/*
 * Holds an error payload from the backend that can be passed between Android components. Gson
 * reads its text fields from either snake_case or camelCase keys. isValidError checks whether a
 * code arrived, and toTMTException turns the error into a NetworkException.
 */
package com.valsaro.core.model.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.exceptions.NetworkException
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Error model returned by the backend
 */
@Parcelize
data class APIError(
    @SerializedName("code") val code: String = "",
    @SerializedName(value = "detail_link", alternate = ["detailLink"]) val detailLink: String = "",
    @SerializedName(value = "system_message", alternate = ["systemMessage"]) val systemMessage: String = "",
    @SerializedName(value = "user_message", alternate = ["userMessage"]) val userMessage: String = "",
    val data: @RawValue Any? = null,
    var isFromOfferPage: Boolean = false,
) : Parcelable {

    // Instances are only equal to themselves
    override fun equals(other: Any?): Boolean {
        // Because of this identity check, even a copy() with unchanged fields does not equal the
        // original.
        return this === other
    }

    fun isValidError(): Boolean{
        // An empty code, which is the default when the response has no "code" key, marks the error
        // as invalid.
        return code.isNotEmpty()
    }

    fun toTMTException(): NetworkException {
        // Only the four text fields are passed on, so data and isFromOfferPage are dropped.
        return NetworkException(
            code = code,
            userMessage = userMessage,
            systemMessage = systemMessage,
            detailLink = detailLink
        )
    }
}
