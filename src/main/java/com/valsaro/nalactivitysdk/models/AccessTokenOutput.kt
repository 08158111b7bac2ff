/*
 * Holds the result of an access-token request: a success flag, an optional response and an
 * optional ASDKException. Callers set the fields after the no-argument constructor. The CREATOR
 * reads them back in the same order writeToParcel writes them.
 */
package com.valsaro.nalactivitysdk.models

import android.os.Parcel
import android.os.Parcelable
import com.valsaro.commonssdk.models.AccessTokenResponse
import com.valsaro.exceptionhandlersdk.exception.ASDKException

class AccessTokenOutput() : Parcelable {
    var success: Boolean = true

    var response: AccessTokenResponse? = null

    var exception: ASDKException? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean travels as one byte; any nonzero byte reads back as true.
        parcel.writeByte(if (success) 1 else 0)
        parcel.writeParcelable(response, flags)
        // The exception is written with Java serialization rather than as a Parcelable.
        parcel.writeSerializable(exception)
    }

    companion object CREATOR : Parcelable.Creator<AccessTokenOutput> {
        override fun createFromParcel(parcel: Parcel): AccessTokenOutput {
            return AccessTokenOutput().apply {
                success = parcel.readByte() != 0.toByte()
                response = parcel.readParcelable(AccessTokenResponse::class.java.classLoader)
                // The safe cast turns any object that isn't an ASDKException into null instead of
                // throwing.
                exception = parcel.readSerializable() as? ASDKException
            }
        }

        override fun newArray(size: Int): Array<AccessTokenOutput?> {
            return arrayOfNulls(size)
        }
    }
}
