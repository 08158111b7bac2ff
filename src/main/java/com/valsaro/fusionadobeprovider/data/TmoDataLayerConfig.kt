/*
 * Describes a data-layer configuration that kotlinx.serialization reads from JSON, mapping
 * snake_case keys onto Kotlin properties; the three share flags fall back to false when their keys
 * are missing.
 */
package com.valsaro.fusionadobeprovider.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The two JsonObject maps and the block list have no defaults, so decoding fails if any of them is
 * missing.
 */
@Serializable
public data class TmoDataLayerConfig(
    @SerialName("share_ip_address")
    val shareIpAddress: Boolean = false,
    @SerialName("share_user_location")
    val shareUserLocation: Boolean = false,
    @SerialName("share_software_info")
    val shareSoftwareInfo: Boolean = false,
    @SerialName("data_map_common")
    val dataMapCommon: JsonObject,
    @SerialName("data_map")
    val dataMap: JsonObject,
    @SerialName("event_type_block_list")
    val eventTypeBlockList: List<String>
)
