/*
 * Describes one category preference entry as a Boolean status plus three integer codes,
 * serializable with kotlinx.serialization.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.category_manager

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UserPreferenceCategoryList(
    val categoryStatus: Boolean,
    val bucketId: Int,
    val preferenceDisposition: Int,
    val commEventType: Int
)
