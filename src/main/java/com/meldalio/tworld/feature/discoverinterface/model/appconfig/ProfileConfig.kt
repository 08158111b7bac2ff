/*
 * Holds a config object of optional entries (nested sections, a list of strings and two flags),
 * each nullable and defaulting to null, so JSON that lacks any key still parses with that field
 * null.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileConfig(
    @SerializedName("favorites") val favorites: Favorites? = null,
    @SerializedName("learnmore") val learnmore: String? = null,
    @SerializedName("magenta_pass") val magentaPass: MagentaPass? = null,
    @SerializedName("blade_order") val bladeOrder: List<String?>? = null,
    @SerializedName("about") val about: About? = null,
    @SerializedName("policies") val policies: Policies? = null,
    @SerializedName("profile_favorite") val profileFavorite: Boolean? = null,
    @SerializedName("profile_edit") val profileEdit: Boolean? = null,
    @SerializedName("perks") val perks: Perks? = null,
    @SerializedName("setting") val setting: Setting? = null
)
