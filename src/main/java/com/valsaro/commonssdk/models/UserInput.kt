/*
 * Holds a user's phone number and email as a parcelable pair.
 */
package com.valsaro.commonssdk.models

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UserInput(val msisdn: String? = null, val email: String? = null) : Parcelable {
    /**
     * With msisdnOptional true, the email is used if non-null, otherwise the msisdn. With it
     * false, the msisdn is returned, even when null.
     */
    fun getUserId(msisdnOptional: Boolean) =
        if (msisdnOptional) email?.run { this } ?: run { msisdn } else msisdn
}
