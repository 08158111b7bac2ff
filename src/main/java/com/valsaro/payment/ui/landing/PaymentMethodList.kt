package com.valsaro.payment.ui.landing

import com.valsaro.payment.R
import com.valsaro.paymentinterface.models.PaymentInstrument
import com.valsaro.paymentinterface.util.CardType

/**
 * Represents a payment method item used in a list to display payment options.
 *
 * This class contains details about the payment method, including the card name,
 * expiry date, card number, card logo, and various flags to indicate the status of the card.
 *
 * @property cardName The name associated with the card.
 * @property expiryDate The expiry date of the card.
 * @property cardNumber The full card number.
 * @property cardLogo The resource ID of the card logo to be displayed.
 * @property paymentInstrument The payment instrument associated with this method.
 * @property isCardEnabled Indicates whether the card is enabled.
 * @property isCardExpired Indicates whether the card is expired.
 * @property paymentMethodStatus The current status of the payment method.
 * @property lastFourDigits The last four digits of the card number.
 * @property cvv The CVV (Card Verification Value) for the card.
 * @property zipCode The zip code associated with the card's billing address.
 * @property accountNumber The account number associated with the card.
 * @property cardType The type of card.
 * @property setAsDefaultPaymentMethod Indicates whether this payment method is set as default.
 * @property savePaymentMethodToWallet Indicates whether the payment method should be saved to the wallet.
 * @property isNewCard Indicates whether this is a new card added by the user.
 * @property nickName The nickname given to the card.
 * @property invalidPaymentMethodLabel A label indicating if the payment method is invalid.
 * @property firstName The first name associated with the card.
 * @property lastName The last name associated with the card.
 * @property cardHolderName The name of the card holder.
 * @property apartment The apartment number associated with the billing address.
 * @property address The address associated with the card's billing address.
 * @property city The city associated with the card's billing address.
 * @property state The state associated with the card's billing address.
 * @property issuerCardCategory The category of the card as defined by the card issuer.
 * @property encryptedCardNumber The card number in an encrypted format.
 * @property bin The Bank Identification Number (BIN) of the card.
 * @property isInSessionCard Indicates whether the card is in session.
 */
data class PaymentMethodList(
    val cardName: String = "",
    val expiryDate: String = "",
    val cardNumber: String = "",
    val cardLogo: Int = R.drawable.ic_primary,
    val paymentInstrument: PaymentInstrument,
    val isCardEnabled: Boolean = true,
    val isCardExpired: Boolean = false,
    val paymentMethodStatus: String = "",
    val lastFourDigits: String = "",
    val cvv: String = "",
    val zipCode: String = "",
    val accountNumber: CharSequence = "",
    val cardType: CardType = CardType.OTHERS,
    val setAsDefaultPaymentMethod: Boolean = false,
    val savePaymentMethodToWallet: Boolean = true,
    val isNewCard: Boolean = false,
    val nickName: String = "",
    val invalidPaymentMethodLabel: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val cardHolderName: String = "",
    val apartment: String = "",
    val address: String = "",
    val city: String = "",
    val state: String = "",
    val issuerCardCategory: String = "",
    val encryptedCardNumber: String = "",
    val bin: String = "",
    val isInSessionCard: Boolean = false
)
