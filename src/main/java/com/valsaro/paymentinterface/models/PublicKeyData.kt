/*
 * Wraps the PublicKey that Gson reads from the JSON field publicKey.
 */
package com.valsaro.paymentinterface.models

import com.google.gson.annotations.SerializedName

data class PublicKeyData(
    @SerializedName("publicKey")
    val publicKey: PublicKey
)
