/*
 * Models a config entry that pairs an optional attributes object with a string value.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null.
 */
@Serializable
data class CtaUpdate(
    @SerializedName("attributes")
    val attributes: Attributes? = null,
    @SerializedName("value")
    val value: String? = null
)
