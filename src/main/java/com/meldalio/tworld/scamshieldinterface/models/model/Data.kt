/*
 * Serializable page of call-log entries with paging metadata; every field is nullable, so readers
 * must handle null values.
 */
package com.meldalio.tworld.scamshieldinterface.models.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Data(
    val page: Int?,
    val pageSize: Int?,
    val morePages: Boolean?,
    val lastControlNumber: Int?,
    val callLog: List<CallLog>?,
)
