/*
 * Holds three optional string identifiers, each null when absent.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ChatConfig(
    @SerializedName("group_id")
    val groupId: String? = null,
    @SerializedName("biz_id")
    val bizId: String? = null,
    @SerializedName("intent_id")
    val intentId: String? = null
)
