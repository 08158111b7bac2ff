/*
 * Error body of a failed request, with its ISO 8601 timestamp, status, message and the error codes
 * in order, usable both as a thrown Throwable and as a Parcelable.
 */
package com.meldalio.tworld.feature.connectinterface.models.error

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter

import java.util.Date

import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

@Parcelize
data class ErrorResponse(

    @JsonAdapter(ISO8601DateAdapter::class)
    val timestamp: Date,

    val path: String,

    val status: Int,

    val error: String,

    override val message: String,

    val requestId: String,

    val exception: String?,

    val trace: String?,

    val errorCodes: List<ErrorCode>,

    val additionalInformation: @RawValue Any
) : Throwable(), Parcelable {

    /**
     * Uses the final entry of errorCodes, so it throws NoSuchElementException when the list is
     * empty.
     */
    val lastErrorCode: String
        get() = errorCodes.last().toString()
}
