package com.meldalio.tworld.feature.discoverinterface.models.bff

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcel implementation of the base data response information
 */
@Parcelize
open class BFFBaseResponseData(
    @SerializedName("status")
        val status: String? = null,

    @SerializedName("code")
        val code: Int? = null,

    @SerializedName("message")
        val message: String? = null
) : Parcelable
