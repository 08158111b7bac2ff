/*
 * Holds a debit card's details as a serializable value. Every field is optional and defaults to
 * null, so any subset can be built or decoded. A nested enum names the card network, and an
 * extension maps it onto the shared CardType.
 */
package com.valsaro.paymentinterface.models

import androidx.annotation.Keep
import com.valsaro.paymentinterface.util.CardType
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DebitCard(
    val billingAddress: Address? = null,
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
    val pin : Int? = null,
    val pinlessDebit: Boolean? = null,
    val status: String? = null,
    val type: Type? = null,
    val isCardExpired: Boolean? = null,
) {

    @Keep
    enum class Type(val value: String) {
        VISA("VISA"),
        MSCD("MSCD"),
        AMEX("AMEX"),
        DISC("DISC"),
        OTHERS("OTHERS"),
    }

}

fun DebitCard.Type.toCardType(): CardType {
    // OTHERS has no branch of its own, so only OTHERS reaches else and maps to CardType.OTHERS.
    return when (this){
        DebitCard.Type.AMEX -> CardType.AMERICAN_EXPRESS
        DebitCard.Type.DISC -> CardType.DISCOVER
        DebitCard.Type.MSCD -> CardType.MASTERCARD
        DebitCard.Type.VISA -> CardType.VISA
        else -> CardType.OTHERS
    }
}
