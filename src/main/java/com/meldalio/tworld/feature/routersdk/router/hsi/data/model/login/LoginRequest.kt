package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * Data class for representing the payload of a login request
 */

data class LoginRequest(
    @SerializedName(value = "appKey")
    val appKey: String? = null,

    @SerializedName(value = "password")
    val password: String? = null,

    @SerializedName(value = "pin")
    val pin: Long? = null,

    @SerializedName(value = "username")
    val username: String? = null
)
