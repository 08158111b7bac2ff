/*
 * Login body for Gson, where the JSON keys pswd, name and pin differ from the property names.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login

import com.google.gson.annotations.SerializedName

data class NokiaLoginRequest(
    @SerializedName("pswd")
    val password: String? = null,
    @SerializedName("name")
    val username: String? = null,
    @SerializedName("pin")
    val pin: Long? = null,
)
