/*
 * Gson base model that gives subclasses a nullable reason code and result string.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.base

import com.google.gson.annotations.SerializedName

open class NokiaLocalApiResponseBaseModel(
    @SerializedName("reason")
    val reason: Int? = null,
    @SerializedName("result")
    val result: String? = null,
)
