/*
 * Request body wrapping a list of favorite strings for a profile update.
 */
package com.valsaro.tmtcore.models.profile

data class ProfileFavoritesUpdateRequestBody(
    val favorites: List<String>
)
