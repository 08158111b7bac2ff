/*
 * Holds one caller lookup result for kotlinx serialization; callerSpamScore and bucketId have no
 * defaults, so decoding data that lacks them fails.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.lookup

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keeps code shrinkers from removing or renaming this class.
 */
@Keep
@Serializable
data class LookupData(
        val callerNumber: String = "",
        val callerName: String = "",
        val callerType: String = "",
        val callerSpamScore: Int,
        val bucketId: Int,
        val cnamChecked: Boolean = false,
        val carrierName: String = "",
        val lineType: String = ""
)
