/*
 * Holds the result of an auth-code request: a success flag, an optional AuthCodeResponse and an
 * optional ASDKException. Callers set these after the no-argument constructor. The CREATOR reads
 * them back in the order writeToParcel writes them.
 */
package com.valsaro.nalactivitysdk.models

import android.os.Parcel
import android.os.Parcelable
import com.valsaro.commonssdk.models.AuthCodeResponse
import com.valsaro.exceptionhandlersdk.exception.ASDKException

class AuthCodeOutput() : Parcelable {
    var success: Boolean = true

    var response: AuthCodeResponse? = null

    var exception: ASDKException? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag becomes one byte; reading treats every nonzero byte as true.
        parcel.writeByte(if (success) 1 else 0)
        parcel.writeParcelable(response, flags)
        // The exception goes through Java serialization, not the Parcelable mechanism.
        parcel.writeSerializable(exception)
    }

    companion object CREATOR : Parcelable.Creator<AuthCodeOutput> {
        override fun createFromParcel(parcel: Parcel): AuthCodeOutput {
            return AuthCodeOutput().apply {
                success = parcel.readByte() != 0.toByte()
                response = parcel.readParcelable(AuthCodeResponse::class.java.classLoader)
                // The safe cast yields null when the stored object isn't an ASDKException,
                // including when none was written.
                exception = parcel.readSerializable() as? ASDKException
            }
        }

        override fun newArray(size: Int): Array<AuthCodeOutput?> {
            return arrayOfNulls(size)
        }
    }
}
