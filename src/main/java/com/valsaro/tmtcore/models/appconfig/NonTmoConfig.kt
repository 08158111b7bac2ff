/*
 * Models the non-TMO config block: a flag and three incentive ids, each read from a short JSON
 * key.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * All fields default to null.
 */
@Serializable
data class NonTmoConfig(
    @SerializedName("is_non_tmo")
    val is_non_tmo: Boolean? = null,
    @SerializedName("auth")
    val authenticationIncentiveId: String? = null,
    @SerializedName("messages")
    val messageIncentiveId: String? = null,
    @SerializedName("mystuff")
    val myStuffIncentiveId: String? = null
)
