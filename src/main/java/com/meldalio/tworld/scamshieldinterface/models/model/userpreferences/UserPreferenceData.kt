/*
 * A page of user preferences plus its paging fields, all required when decoding since none has a
 * default.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.userpreferences

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UserPreferenceData(
    val page: Int,
    val pageSize: Int,
    val morePages: Boolean,
    val userPreferences: List<UserPreference>
)
