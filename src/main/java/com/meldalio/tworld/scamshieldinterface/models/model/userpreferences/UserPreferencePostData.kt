/*
 * Carries one transaction identifier; kotlinx.serialization uses its default when the field is
 * absent.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.userpreferences

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UserPreferencePostData(
    val transactionId: String = "",
)
