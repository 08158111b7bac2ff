/*
 * Immutable record of one call-log entry, holding caller identity, spam score, disposition, bucket
 * and picture fields.
 */
package com.meldalio.tworld.scamshieldinterface.models

import android.graphics.Bitmap

data class ManageListsModel(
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
	val profilePic: Bitmap,
	val type: String = "",
	val isSelected: Boolean = false
)
