/*
 * Carries two Android feature flags for app config; both default to false, so an absent key leaves
 * the feature off.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AndroidFeatures(
    @SerializedName("profile_edit_favorite_vertical_ui")
    val profileEditFavoritesVerticalUI: Boolean = false,
    @SerializedName("profile_edit_avatar_full_screen")
    val profileEditAvatarFullScreen: Boolean = false
)
