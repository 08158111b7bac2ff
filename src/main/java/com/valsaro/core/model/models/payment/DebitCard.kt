/*
 * Holds one debit card's details as an immutable, serializable value in which every property is
 * nullable.
 */
package com.valsaro.core.model.models.payment

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DebitCard(

    val billingAddress: BillingAddress? = null,

    val cardAlias: String? = null,

    val cardHolderFirstName: String? = null,

    val cardHolderLastName: String? = null,

    val cardHolderName: String? = null,

    val cardNumber: String? = null,

    val cvv: String? = null,

    val expirationMonthYear: String? = null,

    val expirationStatus: String? = null,

    val last4CardNumber: String? = null,

    val nickName: String? = null,

    val pin: Int? = null,

    val pinlessDebit: Boolean? = null,

    val status: String? = null,

    val type: String? = null,

    val isCardExpired: Boolean? = null
    
) {
    /**
     * Each constant's value equals its name; the type property is a plain String, so nothing here
     * limits it to these codes.
     */
    @Keep
    enum class Type(val value: String) {
        VISA("VISA"),

        MSCD("MSCD"),

        AMEX("AMEX"),

        DISC("DISC"),

        OTHERS("OTHERS");
    }

}
