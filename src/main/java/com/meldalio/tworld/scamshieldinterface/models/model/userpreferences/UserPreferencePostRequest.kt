/*
 * Groups several UserPreferencePost entries into one list for a single post request.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.userpreferences

import androidx.annotation.Keep

@Keep
data class UserPreferencePostRequest(
    val userPreferenceItemList: List<UserPreferencePost>,
)
