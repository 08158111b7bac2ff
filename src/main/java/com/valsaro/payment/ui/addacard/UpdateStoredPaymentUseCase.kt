/*
 * Builds an edited copy of the payment instrument that the flow manager holds, filling it from the
 * values the user edited. Each nested instrument present on the original (credit card, debit card
 * or bank account) is copied with the new holder name and nickname, and cards also get a new zip,
 * expiry and cvv. The result is only returned; nothing is written back to the flow manager or the
 * repository here.
 */
package com.valsaro.payment.ui.addacard

import com.valsaro.paymentinterface.models.PaymentInstrument
import com.valsaro.paymentinterface.models.PaymentMethodParams
import com.valsaro.paymentinterface.repository.IPaymentRepository
import com.valsaro.paymentinterface.util.PaymentFlowManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UpdateStoredPaymentUseCase
@Inject constructor(
    private val paymentRepository: IPaymentRepository,
    private val paymentFlowManager: PaymentFlowManager
) {

    // The cvv does not come from paymentMethodParams but from paymentFlowManager.formInfo, which
    // ValidateCardUseCase.updateFormInfo fills, encrypted or plain as its capture config decides.
    fun updateInstrument(paymentMethodParams: PaymentMethodParams): PaymentInstrument {
        val paymentInstrument = paymentFlowManager.instrument
        val isSetAsDefaultPreviouslySelected = paymentMethodParams.setAsDefault

        // An instrument without a credit card keeps null here. A card whose billingAddress is null
        // keeps it null, because the zip is only copied into an existing address.
        val creditCard = paymentInstrument.creditCard?.let {
            it.copy(
                billingAddress = it.billingAddress?.copy(
                    zip = paymentMethodParams.zipCode
                ),
                cardHolderName = paymentMethodParams.cardHolderName,
                cvv = paymentFlowManager.formInfo.cvv,
                expirationMonthYear = paymentMethodParams.expirationMonthYear,
                nickName = paymentMethodParams.nickName
            )
        }

        val debitCard = paymentInstrument.debitCard?.let {
            it.copy(
                billingAddress = paymentInstrument.creditCard?.billingAddress?.copy(
                    zip = paymentMethodParams.zipCode
                ),
                cardHolderName = paymentMethodParams.cardHolderName,
                cvv = paymentFlowManager.formInfo.cvv,
                expirationMonthYear = paymentMethodParams.expirationMonthYear,
                nickName = paymentMethodParams.nickName
            )
        }

        // The holder-name list is copied and then reduced to one entry, the edited name; for
        // example ["A", "B"] becomes [name]. A null list stays null.
        val bankAccount = paymentInstrument.bankAccount?.let {
            it.copy(
                accountHolderNames = it.accountHolderNames?.toMutableList()?.apply {
                    clear()
                    add(paymentMethodParams.cardHolderName)
                },
                nickName = paymentMethodParams.nickName
            )
        }

            // Nested instruments that were null on the original stay null, because their let
            // blocks never ran. The default flag comes from the params, not from the stored
            // instrument.
            return paymentInstrument.copy(
                creditCard = creditCard,
                debitCard = debitCard,
                bankAccount = bankAccount,
                defaultPaymentMethodIndicator = isSetAsDefaultPreviouslySelected
            )
        }
    }
