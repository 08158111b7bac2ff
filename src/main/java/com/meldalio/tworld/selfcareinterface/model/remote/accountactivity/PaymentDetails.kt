/*
 * Models one payment's details as Gson maps them from JSON keys of the same names, covering
 * account or card identifiers, amount, date and method.
 */
package com.meldalio.tworld.selfcareinterface.model.remote.accountactivity

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so a payment missing any key still parses; paymentAmount is a
 * nullable Double while paymentDate stays an unparsed String.
 */
data class PaymentDetails(
    @SerializedName("accountAliasNumber") val accountAliasNumber: String? = null,
    @SerializedName("accountNumber") val accountNumber: String? = null,
    @SerializedName("accountType") val accountType: String? = null,
    @SerializedName("cardNumber") val cardNumber: String? = null,
    @SerializedName("cardType") val cardType: String? = null,
    @SerializedName("confirmationId") val confirmationId: String? = null,
    @SerializedName("paymentAmount") val paymentAmount: Double? = null,
    @SerializedName("paymentDate") val paymentDate: String? = null,
    @SerializedName("paymentId") val paymentId: String? = null,
    @SerializedName("paymentMethod") val paymentMethod: String? = null,
    @SerializedName("routingNumber") val routingNumber: String? = null
)
