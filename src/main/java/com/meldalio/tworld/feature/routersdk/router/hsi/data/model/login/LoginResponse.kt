package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.login

import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.base.HSILocalApiResponseBaseModel

/**
 * A data class that represents an object returned by the router when logging in
 */

data class LoginResponse(
    @SerializedName("auth")
    val auth: Auth? = null
) : HSILocalApiResponseBaseModel()
