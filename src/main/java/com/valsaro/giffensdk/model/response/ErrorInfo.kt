package com.valsaro.giffensdk.model.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Data class representing error information received in an API response.
 *
 * @property errorCode The code associated with the error.
 * @property reason The reason for the error.
 * @property errorDescription The description of the error.
 *
 * Note: This class implements the Parcelable interface for easy serialization and deserialization
 * when passing data between Android components. It is also annotated with @Keep to prevent
 * it from being considered for removal during the build process.
 */
@Keep
@Parcelize
data class ErrorInfo(
    val errorCode: String? = null,
    val reason: String? = null,
    val errorDescription: String? = null
) : Parcelable {
    /**
     * Function to provide string representation of ErrorInfo object
     * @return String representation of ErrorInfo
     */
    fun print2String() : String
    {
        // Null fields print as "null". With only errorCode "E1", the result is " ErrorInfo:
        // errorCode: E1  reason: null  errorDescription: null ".
        val mErrorCode = " errorCode: $errorCode "
        val mReason = " reason: $reason "
        val mErrorDescription = " errorDescription: $errorDescription "
        return " ErrorInfo: " + mErrorCode + mReason + mErrorDescription
    }
}
