/*
 * Serializable record of one caller's preference; absent string fields decode as empty, but both
 * Int codes must be present when decoding.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.userpreferences

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UserPreference(
    val userPrefId: String = "",
    val callerNumber: String = "",
    val commEventType: Int,
    val preferenceDisposition: Int,
    val prefUpdatedDts: String = ""
)
