/*
 * One call-log row: the identity and classification fields are fixed at construction, while the
 * selection, contact, reported and same-number flags are var so screens can flip them in place.
 * Equality includes those flags.
 */
package com.meldalio.tworld.scamshieldinterface.models

data class CallLogModelWithProfilePic(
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
    val callerVerified: Boolean,
    val profilePic: String = "",
    var isSelected: Boolean = false,
    var isFromDeviceContacts: Boolean = false,
    var isReported: Boolean = false,
    var isSameNumberFound: Boolean = false
)
