/*
 * Validates a card the user entered or edited. It fetches a public key from the payment
 * repository, encrypts the card number and, when configured, the cvv, then builds a
 * validate-payment-method request and sends it. The shared PaymentFlowManager steers this work
 * through its capture config and its in-session edit check, and it receives the outcome in
 * formInfo. validateCard is the single entry point: it picks the pay-by-card request, the
 * full-address request or a cvv-only refresh, and calls updateFormInfo before any request goes
 * out. The private encryption helpers log an empty result but still pass it on.
 */
package com.valsaro.payment.ui.addacard

import com.meldalio.tworld.reusables.utils.LoggerUtils
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.paymentinterface.models.Address
import com.valsaro.paymentinterface.models.CreditCard
import com.valsaro.paymentinterface.models.PaymentFlow
import com.valsaro.paymentinterface.models.PaymentInstrument
import com.valsaro.paymentinterface.models.PublicKey
import com.valsaro.paymentinterface.models.ValidatePaymentMethodRequest
import com.valsaro.paymentinterface.repository.IPaymentRepository
import com.valsaro.paymentinterface.util.PaymentFlowManager
import com.valsaro.paymentinterface.util.encryptCardNumber as encrypt
import com.valsaro.paymentinterface.util.stripWhitespaceAndDashes
import com.valsaro.paymentinterface.util.toCreditCardType

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Use case to validate card.
 */
@Singleton
class ValidateCardUseCase
@Inject
constructor(
    private val paymentRepository: IPaymentRepository,
    private val paymentFlowManager: PaymentFlowManager
) {

    // Spaces and dashes are stripped before encrypting, so "1234 5678" and "1234-5678" encrypt the
    // same digits. validateCard also uses this for the cvv. An empty result is logged and then
    // returned anyway; no caller shown checks it.
    private fun encryptCardNumber(
        publicKey: PublicKey,
        cardNumber: String
    ): String {
        val rawCardNumber = cardNumber.stripWhitespaceAndDashes()
        val encryptedCardNumber = encrypt(publicKey, rawCardNumber.toString())
        if (encryptedCardNumber.isEmpty()) {
            LoggerUtils.logAuth("validateCardMethod", "NetworkResult.Failure: $this")
        }
        return encryptedCardNumber
    }

    // An in-session edit with an unedited number reuses the encrypted number already in the state,
    // since there is no new plain number to encrypt. Every other case encrypts the stripped number
    // afresh.
    private fun encryptCardNumberIfNeeded(
        publicKey: PublicKey,
        cardNumber: String,
        encryptedCardNumber: String,
        isCardNumberEdited: Boolean
    ): String {
        val cardNumberToSubmit = when {
            paymentFlowManager.isEditInSessionCard() && !isCardNumberEdited -> {
                encryptedCardNumber
            }
            else -> encrypt(publicKey, cardNumber.stripWhitespaceAndDashes().toString())
        }
        if (cardNumberToSubmit.isEmpty()) {
            LoggerUtils.logAuth("validateCardMethod", "Encrypted card number is empty")
        }
        return cardNumberToSubmit
    }

    // Returns the validatePaymentMethod result when a request is sent, and the failed result when
    // the key fetch fails. Returns null when the response has no data, or when only the cvv is refreshed.
    suspend fun validateCard(
        addACardState: AddACardState
    ): Any? {
        // This call supplies the public key data. Any result other than Success is returned to the
        // caller unchanged.
        when (val result = paymentRepository.fetchAccountBalance()) {
            is NetworkResult.Success -> {
                // Null data skips the whole block and falls through to return null.
                val publicKeyData = result.response.data
                publicKeyData?.let {
                    val isCreditCardEdited = addACardState.isCardNumberEdited
                    val isEmbeddedEditFlow =
                        addACardState.paymentFlow == PaymentFlow.EditInSessionCard
                    // Any of the three edit flows counts as an edit.
                    val isEditFlow = isEmbeddedEditFlow
                            || addACardState.paymentFlow == PaymentFlow.EditStoredPayment
                            || addACardState.paymentFlow == PaymentFlow.EditAAL

                    // A request is sent for every flow outside the three edit flows, and within
                    // them only when the card number was edited. For example, EditStoredPayment
                    // with an unedited number gives false, and only the cvv is refreshed.
                    val doValidateRequest = !isEditFlow || isCreditCardEdited

                    // Both request branches assign this, which is what the !! at the send relies
                    // on.
                    var tempPaymentInstrument: ValidatePaymentMethodRequest? = null

                    var cvv: String
                    var encryptedCardNumber: String
                    // Starts as the state's bin. It is replaced by the first six characters of the
                    // card number whenever a request is built, except in the non-pay-by-card
                    // branch when the flow manager reports an in-session edit and the number is
                    // unedited.
                    var bin: String = addACardState.bin

                    // Inside apply, the local cvv, encryptedCardNumber and bin shadow the state's
                    // properties of the same names. The state's values are therefore reached
                    // through this or addACardState.
                    addACardState.apply {
                        if (doValidateRequest) {
                            // In pay-by-card mode the billing address carries only the zip, and no
                            // nickname is sent.
                            if (paymentFlowManager.captureConfig.paymentSDKMode is PaymentFlow.PayByCard) {
                                encryptedCardNumber = encryptCardNumberIfNeeded(
                                    publicKeyData.publicKey, cardNumber,
                                    addACardState.encryptedCardNumber, isCardNumberEdited
                                )
                                // The cvv goes through the card-number helper, so it is stripped
                                // and encrypted with the same public key.
                                cvv = if (paymentFlowManager.captureConfig.shouldEncryptCvv) {
                                    encryptCardNumber(publicKeyData.publicKey, this.cvv)
                                } else {
                                    addACardState.cvv
                                }
                                val address = Address(
                                    zip = zipCode
                                )
                                // substring throws when the card number is shorter than six
                                // characters.
                                bin = cardNumber.substring(0, 6)
                                tempPaymentInstrument = ValidatePaymentMethodRequest(
                                    bin = bin,
                                    paymentInstrumentList = arrayOf(PaymentInstrument(
                                        creditCard = CreditCard(
                                            cardHolderFirstName = firstName,
                                            cardHolderLastName = lastName,
                                            cardHolderName = if (shouldShowNameOnCard) {
                                                // When the name field is hidden, the name is built
                                                // from the parts; firstName "A" and lastName "B"
                                                // give "A B". The expiry "MM/YY" is sent as "MMYY",
                                                // and a number ending in 5678 gives last4CardNumber
                                                // "5678".
                                                nameOnCard
                                            } else {
                                                "$firstName $lastName"
                                            },
                                            billingAddress = address,
                                            cardNumber = encryptedCardNumber,
                                            cvv = cvv,
                                            expirationMonthYear = expiryDate.replace("/", ""),
                                            type = cardType.toCreditCardType(),
                                            last4CardNumber = cardNumber.substring(
                                                cardNumber.length - 4, cardNumber.length
                                            )
                                        )
                                    ))
                                )
                            } else {
                                // Other SDK modes send the full address (street, apartment, city,
                                // state and zip) and the nickname.
                                encryptedCardNumber = encryptCardNumberIfNeeded(
                                    publicKeyData.publicKey,
                                    addACardState.cardNumber,
                                    addACardState.encryptedCardNumber,
                                    addACardState.isCardNumberEdited
                                )
                                cvv = if (paymentFlowManager.captureConfig.shouldEncryptCvv) {
                                    encryptCardNumber(
                                        publicKeyData.publicKey,
                                        addACardState.cvv
                                    )
                                } else {
                                    addACardState.cvv
                                }
                                val address = Address(
                                    line1 = addACardState.address,
                                    line2 = apartment,
                                    city = city,
                                    state = state,
                                    zip = zipCode
                                )
                                tempPaymentInstrument = ValidatePaymentMethodRequest(
                                    bin = if (paymentFlowManager.isEditInSessionCard().not()
                                        || isCreditCardEdited
                                    ) {
                                        // This assignment also updates the local bin, so
                                        // updateFormInfo receives the same bin the request
                                        // carries.
                                        bin = cardNumber.substring(0, 6)
                                        bin
                                    } else {
                                        bin
                                    },
                                    paymentInstrumentList = arrayOf(PaymentInstrument(
                                        creditCard = CreditCard(
                                            cardHolderFirstName = firstName,
                                            cardHolderLastName = lastName,
                                            cardHolderName = if (shouldShowNameOnCard) {
                                                nameOnCard
                                            } else {
                                                "$firstName $lastName"
                                            },
                                            cardNumber = encryptedCardNumber,
                                            cvv = cvv,
                                            last4CardNumber = cardNumber.substring(
                                                cardNumber.length - 4, cardNumber.length
                                            ),
                                            expirationMonthYear = expiryDate.replace("/", ""),
                                            type = cardType.toCreditCardType(),
                                            nickName = nickName,
                                            billingAddress = address,
                                        )
                                    ))
                                )
                            }
                            // formInfo is written before the request is sent, so it holds the new
                            // card details even if validation later fails.
                            updateFormInfo(
                                encryptedCardNumber,
                                cvv,
                                addACardState,
                                bin,
                            )
                            // The validation result goes straight back to the caller; this is the
                            // only path that returns the result of a request.
                            return paymentRepository.validatePaymentMethod(
                                tempPaymentInstrument!!
                            )
                        } else {
                            // No request is made on this path, and bin stays the state's value.
                            cvv = if (paymentFlowManager.captureConfig.shouldEncryptCvv) {
                                encryptCardNumber(publicKeyData.publicKey, addACardState.cvv)
                            } else {
                                addACardState.cvv
                            }
                            // Only the cvv changes here, so the already encrypted card number of the state is reused.
                            updateFormInfo(
                                addACardState.encryptedCardNumber,
                                cvv,
                                addACardState,
                                bin = bin,
                                )
                        }
                    }
                }
            }
            else -> return result
        }
        // Reached after a cvv-only refresh or when the key response carries no data.
        return null
    }

    // Copies formInfo, so fields not listed keep their values, and isNewCard is always set to true:
    // the landing takes the card in from it. The card number it pays with is the encrypted one.
    // The card number needs at least four characters for the last-four slice, or substring throws.
    private fun updateFormInfo(
        encryptedCardNumber: String,
        cvv: String,
        addACardState: AddACardState,
        bin: String,
    ) {
        val ctaFormInfo = paymentFlowManager.formInfo
        // The cvv stored here is what UpdateStoredPaymentUseCase.updateInstrument later reads from
        // formInfo. The state's raw card number goes into nonEncryptedCardNumber, and
        // cardHolderName always takes nameOnCard, whichever name the request used.
        paymentFlowManager.formInfo =
            ctaFormInfo.copy(
                lastFourDigits = addACardState.cardNumber.substring(
                    startIndex = addACardState.cardNumber.length - 4,
                    endIndex = addACardState.cardNumber.length
                ),
                zipCode = addACardState.zipCode,
                encryptedCardNumber = encryptedCardNumber,
                cvv = cvv,
                expiryDate = addACardState.expiryDate,
                cardType = addACardState.cardType,
                bin = bin,
                setAsDefaultPaymentMethod = addACardState.setAsDefaultPaymentMethod,
                isNewCard = true,
                cardNumber = encryptedCardNumber,
                nonEncryptedCardNumber = addACardState.cardNumber,
                cardHolderName = addACardState.nameOnCard,
                savePaymentMethodToWallet = addACardState.savePaymentMethodToWallet,
                nickName = addACardState.nickName,
                issuerCardCategory = addACardState.issuerCardCategory,
                firstName = addACardState.firstName,
                lastName = addACardState.lastName
            )
    }

}
