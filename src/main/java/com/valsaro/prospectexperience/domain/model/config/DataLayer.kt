/*
 * Holds data-layer settings decoded by kotlinx.serialization, with each snake_case key mapped to a
 * property.
 */
package com.valsaro.prospectexperience.domain.model.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All properties are nullable but have no defaults, so with a default Json configuration each key
 * must be present, though its value may be null.
 */
@Serializable
data class DataLayer(
    @SerialName("data_map")
    val dataMap: DataMap?,
    @SerialName("data_map_common")
    val dataMapCommon: DataMapCommon?,
    @SerialName("event_type_block_list")
    val eventTypeBlockList: List<String?>?,
    @SerialName("share_ip_address")
    val shareIpAddress: Boolean?,
    @SerialName("share_software_info")
    val shareSoftwareInfo: Boolean?,
    @SerialName("share_user_location")
    val shareUserLocation: Boolean?
)
