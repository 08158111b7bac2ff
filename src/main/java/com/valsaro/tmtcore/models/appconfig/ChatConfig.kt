/*
 * Carries three optional string ids read from the group_id, biz_id and intent_id keys, each left
 * null when absent.
 */
package com.valsaro.tmtcore.models.appconfig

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
