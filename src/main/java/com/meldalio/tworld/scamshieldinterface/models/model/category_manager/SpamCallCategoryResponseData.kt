/*
 * Serializable wrapper for a list of category preference entries, with the same single field as
 * the request model.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.category_manager

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SpamCallCategoryResponseData(
    val userPreferenceCategoryList: List<UserPreferenceCategoryList>
)
