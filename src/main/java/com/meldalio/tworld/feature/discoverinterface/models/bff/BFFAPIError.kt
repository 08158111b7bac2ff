/*
 * Holds an error returned by the backend. Gson reads it from snake_case or camelCase keys, and it
 * is parcelable, with data parcelled as a raw value and isFromOfferPage left mutable.
 */
package com.meldalio.tworld.feature.discoverinterface.models.bff

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Parcel implementation of the error information
 */
@Parcelize
data class BFFAPIError(
    @SerializedName("code")
        val code: String = "",

    @SerializedName("detail_link", alternate = ["detailLink"])
        val detailLink: String = "",

    @SerializedName("system_message", alternate = ["systemMessage"])
        val systemMessage: String = "",

    @SerializedName("user_message", alternate = ["userMessage"])
        val userMessage: String = "",

        val data: @RawValue Any? = null,

    var isFromOfferPage: Boolean = false,

        val httpStatusCode: Int? = null
) : Parcelable {

    /**
     * An error is valid only with a non-empty code, so a default-constructed error is invalid.
     */
    fun isValidError(): Boolean = code.isNotEmpty()
}
