package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * A data class for storing authentication data for an application
 */
data class Auth(
    @SerializedName("expiration")
    val expiration: Int? = null,

    @SerializedName("refreshCountLeft")
    val refreshCountLeft: Int? = null,

    @SerializedName("refreshCountMax")
    val refreshCountMax: Int? = null,

    @SerializedName("token")
    val token: String? = null

)
