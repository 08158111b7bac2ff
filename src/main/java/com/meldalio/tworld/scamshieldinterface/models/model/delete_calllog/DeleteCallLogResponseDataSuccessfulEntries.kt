/*
 * Serializable value class holding one successful entry, with its caller number, event type,
 * disposition and update time all as strings.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.delete_calllog

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DeleteCallLogResponseDataSuccessfulEntries(
    val userPrefId: String,
    val callerNumber: String,
    val commEventType: String,
    val preferenceDisposition: String,
    val prefUpdatedDts: String
)
