/*
 * Serializable result that splits UserPreference entries into a successful list and a failed list;
 * @Keep stops shrinking from removing or renaming it.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.userpreferences

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UserPreferenceStatusData (
    val successfulEntries : List<UserPreference>,
    val failedEntries : List<UserPreference>,
)
