/*
 * Gson-mapped MSISDN lookup result; isSuccessful has no JSON key and defaults to false.
 */
package com.valsaro.android.sdk.security.model

import com.google.gson.annotations.SerializedName

data class MSISDNItem(
    @SerializedName("response-code")
    var responseCode: Int? = null,

    @SerializedName("msisdn")
    var msisdn: String = "",

    @SerializedName("message")
    var message: String? = "",

    var isSuccessful: Boolean = false
) {
    /**
     * Only overwrites message; responseCode, msisdn and isSuccessful keep their current values.
     */
    fun markKeyEmpty() {
        message = "MK is empty byte"
    }
}
