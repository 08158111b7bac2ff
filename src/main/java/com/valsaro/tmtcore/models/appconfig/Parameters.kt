/*
 * Holds three optional strings, each null by default.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson reads the capitalised keys; kotlinx.serialization ignores SerializedName and expects brand,
 * site and originURL.
 */
@Serializable
data class Parameters(

    @SerializedName("Brand")
    val brand: String? = null,

    @SerializedName("Site")
    val site: String? = null,

    @SerializedName("Origin_URL")
    val originURL: String? = null

)
