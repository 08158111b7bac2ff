package com.meldalio.tworld.selfcareinterface.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Feature entry mapped by Gson, with a code, short description and sort order. All three are
 * nullable and default to null.
 */
data class Feature(
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("shortDescription")
        val shortDescription: String? = null,
        @SerializedName("sortOrder")
        val sortOrder: Int? = null
)
