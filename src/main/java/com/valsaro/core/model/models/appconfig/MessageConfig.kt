/*
 * Groups the optional empty-state and unauthenticated message blocks; either stays null when
 * absent.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class MessageConfig(
    @SerializedName("empty")
    val empty: MessageEmpty? = null,
    @SerializedName("un_authenticated")
    val unAuthenticated: MessageUnAuth? = null
)
