/*
 * Models a payment card whose fields are all nullable and default to null, so partial payloads
 * still decode, and maps its network enum onto the shared CardType.
 */
package com.valsaro.paymentinterface.models

import androidx.annotation.Keep
import com.valsaro.paymentinterface.util.CardType
import kotlinx.serialization.Serializable

/**
 * Only OTHERS reaches the else branch, because each of the four named networks is matched
 * explicitly, so OTHERS becomes CardType.OTHERS.
 */
fun CreditCard.Type.toCardType(): CardType {
    return when(this) {
        CreditCard.Type.AMEX -> CardType.AMERICAN_EXPRESS
        CreditCard.Type.VISA -> CardType.VISA
        CreditCard.Type.MSCD -> CardType.MASTERCARD
        CreditCard.Type.DISC -> CardType.DISCOVER
        else -> CardType.OTHERS
    }
}

@Serializable
data class CreditCard(
    val billingAddress: Address? = null,
    val cardAlias: String? = null,
    val cardHolderFirstName: String? = null,
    val cardHolderLastName: String? = null,
    val cardHolderName: String? = null,
    val cardNumber: String? = null,
    val cvv: String? = null,
    val expirationMonthYear: String? = null,
    val nickName: String? = null,
    val status: String? = null,
    val storePaymentMethodIndicator: Boolean? = null,
    val type: Type? = null,
    val expirationStatus: String? = null,
    val last4CardNumber: String? = null,
    val isCardExpired: Boolean ?=null
) {
    @Keep
    enum class Type(val value: String) {
        VISA("VISA"),
        MSCD("MSCD"),
        AMEX("AMEX"),
        DISC("DISC"),
        OTHERS("OTHERS")
    }
}
