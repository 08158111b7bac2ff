package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Represents a chat config object containing details about group_id, biz_id, intent_id
 *
 * @property groupId group_id item.
 * @property bizId biz_id item.
 * @property intentId intent_id item.
 */
@Serializable
data class ChatConfig (
    @SerializedName("group_id"  ) val groupId  : String? = null,
    @SerializedName("biz_id"    ) val bizId    : String? = null,
    @SerializedName("intent_id" ) val intentId : String? = null
)
