/*
 * Describes a looked-up caller, decoded with kotlinx.serialization; string fields default to
 * empty.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.callerid

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CallerIdResponseData(
    val callerNumber: String = "",
    val callerName: String = "",
    val callerType: String = "",
    val callerSpamScore: Int,
    val bucketId: Int,
    val cnamChecked: Boolean,
    val carrierName: String = "",
    val lineType: String = ""
)
