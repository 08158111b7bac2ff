/*
 * Groups the profile sections of app config, each a ProfileBlade that defaults to an empty one,
 * plus a bladeOrder list of strings and a learnMore string.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileConfig(
    @SerializedName("blade_order") val bladeOrder: List<String> = listOf(),
    @SerializedName("favorites") val favorites: ProfileBlade? = ProfileBlade(),
    @SerializedName("perks") val perks: ProfileBlade? = ProfileBlade(),
    @SerializedName("magenta_pass") val magentaPass: ProfileBlade? = ProfileBlade(),
    @SerializedName("about") val about: ProfileBlade? = ProfileBlade(),
    @SerializedName("policies") val policies: ProfileBlade? = ProfileBlade(),
    @SerializedName("setting") val setting: ProfileBlade? = ProfileBlade(),
    @SerializedName("learnmore") val learnMore: String? = null
)
