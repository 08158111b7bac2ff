/*
 * Serializable result of a call-log deletion, holding the entries that were deleted and those that
 * failed.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.delete_calllog

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DeleteCallLogResponseData(
    val sucessfulEntries: List<DeleteCallLogResponseDataSuccessfulEntries>,
    val failedEntries: List<DeleteCallLogResponseDataFailedEntries>
)
