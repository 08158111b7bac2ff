/*
 * Login reply that adds a Cookie under the JSON key cookie to the base fields; it is null when the
 * key is absent.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login

import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.base.NokiaLocalApiResponseBaseModel

data class NokiaLoginResponse(
    @SerializedName("cookie")
    val cookie: Cookie? = null,
) : NokiaLocalApiResponseBaseModel()
