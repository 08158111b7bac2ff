/*
 * Models a profile configuration: a blade order list, one nullable ProfileBlade per section and an
 * optional learnMore string.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileConfig(
    @SerializedName("blade_order") val bladeOrder: List<String> = emptyList(),
    @SerializedName("favorites") val favorites: ProfileBlade? = ProfileBlade(),
    @SerializedName("perks") val perks: ProfileBlade? = ProfileBlade(),
    @SerializedName("magenta_pass") val magentaPass: ProfileBlade? = ProfileBlade(),
    @SerializedName("about") val about: ProfileBlade? = ProfileBlade(),
    @SerializedName("policies") val policies: ProfileBlade? = ProfileBlade(),
    @SerializedName("setting") val setting: ProfileBlade? = ProfileBlade(),
    @SerializedName("learnmore") val learnMore: String? = null,
)
