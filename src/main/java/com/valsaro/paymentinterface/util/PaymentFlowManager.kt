/*
 * Holds shared, mutable payment state in one instance: capture configuration, form contents,
 * instrument, bank account and feature flags. Each of these is replaced as a whole through its
 * setter or a reset, never changed in place. resetPaymentData clears the form through
 * resetFormInfo first, then swaps the configuration, instrument and bank account for
 * default-constructed ones; featureFlags is left as it is. The two edit checks read paymentSDKMode
 * from the current configuration, so their answer changes after updateCaptureConfig or a reset.
 */
package com.valsaro.paymentinterface.util

import com.valsaro.paymentinterface.models.BankAccount
import com.valsaro.paymentinterface.models.PaymentCaptureConfig
import com.valsaro.paymentinterface.models.PaymentFeatureFlags
import com.valsaro.paymentinterface.models.PaymentFlow
import com.valsaro.paymentinterface.models.PaymentFormInfo
import com.valsaro.paymentinterface.models.PaymentInstrument
import javax.inject.Singleton

@Singleton
open class PaymentFlowManager(
    var captureConfig: PaymentCaptureConfig,
    var formInfo: PaymentFormInfo,
    var instrument: PaymentInstrument,
    var bankAccount: BankAccount,
    var featureFlags: PaymentFeatureFlags
) {

    fun resetPaymentData() {
        resetFormInfo()
        captureConfig = PaymentCaptureConfig()
        instrument = PaymentInstrument()
        bankAccount = BankAccount()
    }

    /**
     * Copies the form with every other field set to empty text, CardType.OTHERS, fixed flags or
     * null, and stores the copy through updateFormInfo. The arguments are positional, so they
     * depend on the order of PaymentFormInfo's constructor parameters; reordering those changes
     * which fields are blanked or kept.
     */
    fun resetFormInfo() {
        // Clears the form while keeping the 12th and 23rd fields of the current form info
        updateFormInfo(
            formInfo.copy(
                "", "", "", "", "", "", "",
                CardType.OTHERS,
                false, true, false,
                formInfo.component12(),
                "", "", "", "", "", "", "", "", "", "",
                formInfo.component23(),
                "",
                null
            )
        )
    }

    /**
     * Uses an `is` check, so it is true only when the mode is that subtype; any other mode, or
     * null, gives false.
     */
    fun isEditInSessionCard(): Boolean = captureConfig.paymentSDKMode is PaymentFlow.EditInSessionCard

    fun isEditStoredPayment(): Boolean = captureConfig.paymentSDKMode is PaymentFlow.EditStoredPayment

    fun updateCaptureConfig(config: PaymentCaptureConfig) {
        captureConfig = config
    }

    fun updateFormInfo(paymentFormInfo: PaymentFormInfo) {
        formInfo = paymentFormInfo
    }
}
