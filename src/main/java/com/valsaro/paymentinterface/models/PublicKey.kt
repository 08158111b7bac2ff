/*
 * Gson fills the JSON fields e, kty and n into these nullable, mutable properties; absent fields
 * stay null.
 */
package com.valsaro.paymentinterface.models

import com.google.gson.annotations.SerializedName

data class PublicKey(
    @SerializedName("e")
    var e: String? = null,
    @SerializedName("kty")
    var kty: String? = null,
    @SerializedName("n")
    var n: String? = null
)
