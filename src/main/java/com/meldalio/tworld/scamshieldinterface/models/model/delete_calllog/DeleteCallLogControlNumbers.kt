/*
 * Serializable holder for a single integer control number; @Keep stops code shrinking from
 * renaming or removing it.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.delete_calllog

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DeleteCallLogControlNumbers(
    val controlNumbers: Int
)
