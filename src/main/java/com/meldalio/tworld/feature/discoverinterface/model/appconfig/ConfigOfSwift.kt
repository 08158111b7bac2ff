/*
 * Holds a config section: an optional Game and three optional profile flags.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Defaults of null let absent keys decode as null.
 */
@Serializable
data class ConfigOfSwift(
    @SerializedName("game") val game: Game? = null,
    @SerializedName("profile")val profile: Boolean? = null,
    @SerializedName("profile_favorites")val profileFavorites: Boolean? = null,
    @SerializedName("profile_edit")val profileEdit: Boolean? = null
)
