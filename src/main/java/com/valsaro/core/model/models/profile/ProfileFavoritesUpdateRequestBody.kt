/*
 * Request body carrying favorites as a non-null list of strings.
 */
package com.valsaro.core.model.models.profile

data class ProfileFavoritesUpdateRequestBody(
    val favorites: List<String>
)
