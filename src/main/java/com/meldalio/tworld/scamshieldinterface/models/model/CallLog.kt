/*
 * Describes one call-log record, with caller details, spam score and disposition, that
 * kotlinx.serialization can encode and decode.
 */
package com.meldalio.tworld.scamshieldinterface.models.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * No field has a default value, so serialized input must supply every field.
 */
@Serializable
@Keep
data class CallLog(
    val callLogId: String,
    val callerNumber: String,
    val callerName: String,
    val callDts: String,
    val callerType: String,
    val callerSpamScore: Int,
    val callDispositionReason: String,
    val callDisposition: Int,
    val bucketId: Int,
    val controlNumber: Int,
    val callerVerified: Boolean
)
