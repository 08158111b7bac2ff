/*
 * One failed call-log deletion: the caller number and a text description of the failure.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.delete_calllog

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DeleteCallLogResponseDataFailedEntries(
    val callerNumber : String,
    val failureDescription : String
)
