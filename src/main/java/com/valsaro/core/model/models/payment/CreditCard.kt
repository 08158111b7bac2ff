package com.valsaro.core.model.models.payment

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Data class representing a CreditCard object
 *
 * @property cardHolderName The cardholder name
 * @property cardNumber The card number
 * @property cardAlias The alias of the card
 * @property cardHolderFirstName The first name of the cardholder
 * @property cardHolderLastName The last name of the cardholder
 * @property cvv The CVV of the card
 * @property nickName The nickname of the card, if one exists
 * @property type The card type
 * @property expirationMonthYear The expiration month and year of the card
 * @property expirationStatus The expiration status
 * @property status The status of the card
 * @property paymentMethodStatus The payment method status
 * @property updateTime The time when the card was updated
 * @property storePaymentMethodIndicator Whether this payment method should be stored
 * @property isCardExpired Whether the card is expired
 * @property terminalEntryMode The card terminal entry mode
 * @property billingAddress The billing address of the paying cardholder
 * @property last4CardNumber The last 4 digits of the card
 */
@Serializable
@Keep
data class CreditCard(
    var billingAddress: BillingAddress?,
    var cardAlias: String? = null,
    val cardHolderFirstName: String? = null,
    val cardHolderLastName: String? = null,
    var cardHolderName: String?,
    var cardNumber: String?,
    var cvv: String?,
    var expirationMonthYear: String?,
    val expirationStatus: String? = null,

    var last4CardNumber: String? = null,
    var nickName: String?,
    val status: String? = null,
    var paymentMethodStatus:String?,
    var type: String?,
    val updateTime: String? = null,

    // Indicates if this payment method should be stored
    val storePaymentMethodIndicator: Boolean?,

    // to indicate if the card is expired or not
    var isCardExpired:Boolean? = null,

    // The card terminal entry mode
    var terminalEntryMode:String? = null
){
    /**
     * Keep stops the shrinker from removing or renaming this enum, so its constant names stay as
     * written at runtime. CreditCard.type holds a plain String, not this enum, so matching a card
     * to a constant means comparing strings.
     */
    @Keep
    enum class Type(val value: String) {
        /**
         * Each value is spelled exactly like its constant name, so a lookup by name or by value
         * finds the same entry.
         */
        VISA("VISA"),
        MSCD("MSCD"),
        AMEX("AMEX"),
        DISC("DISC"),
        OTHERS("OTHERS");
    }
}
