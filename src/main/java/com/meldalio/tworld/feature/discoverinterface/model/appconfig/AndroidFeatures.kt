/*
 * Holds four on/off feature switches decoded from JSON; a switch missing from the input stays
 * false, so it is off by default.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AndroidFeatures(
    @SerializedName("profile_edit_favorite_vertical_ui")
    val profileEditFavoritesVerticalUI: Boolean = false,
    @SerializedName("profile_edit_avatar_full_screen")
    val profileEditAvatarFullScreen: Boolean = false,
    @SerializedName("games_feature")
    val gamesFeature: Boolean = false,
    @SerializedName("prizes_feature")
    val prizesFeature: Boolean = false
)
