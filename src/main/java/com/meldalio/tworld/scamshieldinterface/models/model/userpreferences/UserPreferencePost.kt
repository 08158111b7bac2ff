/*
 * Holds one preference entry as two integer codes plus a caller number, which may be omitted when
 * building it.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.userpreferences

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UserPreferencePost(
    val commEventType: Int,
    val preferenceDisposition: Int,
    val callerNumber: String = "",
)
