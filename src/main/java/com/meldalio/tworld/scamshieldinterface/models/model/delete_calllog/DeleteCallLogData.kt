/*
 * Serializable payload carrying a list of integer control numbers, kept from shrinking by @Keep.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.delete_calllog

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DeleteCallLogData(
    val controlNumbers: List<Int>
)
