/*
 * Holds the immutable UI state of the payment screens, along with two helpers that build on it.
 * PaymentSharedState gives every field a default, so an empty constructor yields a starting state,
 * and updates are made with copy. withFeatureFlags derives the flag fields from a feature list and
 * returns a new state. toPaymentFormInfo maps a selected PaymentMethodList onto the
 * PaymentFormInfo form model, and takes the zip code from the payment instrument when one is set
 * there.
 */
package com.valsaro.payment.ui.landing

import com.valsaro.core.featureflags.domain.model.Feature
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import com.valsaro.paymentinterface.models.BillInfo
import com.valsaro.paymentinterface.models.PaymentFormInfo
import com.valsaro.paymentinterface.models.PaymentInstrument
import com.valsaro.paymentinterface.models.RestorationQuote
import com.valsaro.paymentinterface.util.AmountSelectionType

/**
 * Only zipCode involves a choice; every other argument is passed straight through from the
 * receiver.
 */
internal fun PaymentMethodList.toPaymentFormInfo(): PaymentFormInfo =
    PaymentFormInfo(
        cardHolderName = cardHolderName,
        cardNumber = cardNumber,
        lastFourDigits = lastFourDigits,
        expiryDate = expiryDate,
        // Both card branches read the billing zip of the credit card
        zipCode = when {
            // A credit card's billing zip is used only when it is present and not blank; a null
            // address, a null zip or a blank zip such as "" falls back to the list's own zipCode.
            paymentInstrument.creditCard != null ->
                paymentInstrument.creditCard?.billingAddress?.zip
                    ?.takeIf { it.isNotBlank() }
                    ?: zipCode
            paymentInstrument.debitCard != null ->
                paymentInstrument.creditCard?.billingAddress?.zip
                    ?.takeIf { it.isNotBlank() }
                    ?: zipCode
            else -> zipCode
        },
        accountNumber = accountNumber,
        cardType = cardType,
        setAsDefaultPaymentMethod = setAsDefaultPaymentMethod,
        savePaymentMethodToWallet = savePaymentMethodToWallet,
        isNewCard = isNewCard,
        nickName = nickName,
        firstName = firstName,
        lastName = lastName,
        apartment = apartment,
        address = address,
        city = city,
        state = state,
        encryptedCardNumber = encryptedCardNumber,
        bin = bin,
        issuerCardCategory = issuerCardCategory,
    )

/**
 * Applies the payment feature's flags: otp_suspended gives its status, the edit, delete and add-bank
 * flags are on only with status ON, and the add-bank flag's web URL is kept.
 */
internal fun PaymentSharedState.withFeatureFlags(features: List<Feature>): PaymentSharedState {
    // If no feature is named exactly "payment", the state comes back unchanged, so the flag fields
    // keep the values they already had rather than resetting to false.
    val paymentFeature = features.find { it.name == "payment" } ?: return this
    // associateBy keeps the last flag when names repeat, and each lookup below yields null for a
    // flag that is absent.
    val flags = paymentFeature.flags.associateBy { it.name }
    // If otp_addBank is absent, isAddBankFeatureFlag ends up false and addBankUrl empty, because
    // the null-safe chain ends in orEmpty.
    val addBank = flags["otp_addBank"]
    // suspendedFeatureFlagStatus keeps the raw status, including null when the flag is absent. The
    // boolean flags compare against ON, so any other status, or a missing flag, gives false.
    return copy(
        paymentFeature = paymentFeature,
        suspendedFeatureFlagStatus = flags["otp_suspended"]?.status,
        isEditPaymentFeatureFlag = flags["otp_edit_stored_payment_method"]?.status == FeatureStatus.ON,
        isDeletePaymentFeatureFlag = flags["otp_delete_stored_payment_method"]?.status == FeatureStatus.ON,
        isAddBankFeatureFlag = addBank?.status == FeatureStatus.ON,
        addBankUrl = addBank?.web?.url.orEmpty(),
    )
}

/**
 * Every field has a default, so PaymentSharedState() is a complete starting state. Amounts are
 * held as strings: selectedAmount starts at "0", and currentDueAmount and pastDueAmount start at
 * "0.00". Several Booleans are nullable and start as null, which gives them a third value besides
 * true and false.
 */
data class PaymentSharedState(
    val eligibleForBankPayment: Boolean = false,
    val eligibleForCardPayment: Boolean = false,
    val selectedAmount: String = "0",
    val paymentMethodList: List<Any> = listOf(),
    val storedPaymentMethodsLength: Int = 0,
    val selectedMethod: PaymentMethodList? = null,
    val isCloseIconVisible: Boolean = false,
    val otherAmountError: String = "",
    val isContinueBtnEnable: Boolean = false,
    val isContinueBtnEnableForChooseAPayment: Boolean = false,
    val isLoading: Boolean = false,
    val enteredAmount: String = "",
    val edit: String = "",
    val defaultLabel: String = "",
    val expireCardLabel: String = "",
    val addPaymentMethod: String = "",
    val addPaymentMethodForPayBill: String = "",
    val isEnableTotalAmount: Boolean = true,
    val isDisplayPastDue: Boolean = false,
    val maxWalletSize: Int = 0,
    val minAllowedAmount: Double = 0.0,
    val maxAllowedAmount: Int = 0,
    val billInfo: BillInfo = BillInfo(),
    val autoPayEnrolled: Boolean? = null,
    val involuntarySuspended: Boolean = false,
    val otpUrl: String = "",
    val currentDueAmount: String = "0.00",
    val pastDueAmount: String = "0.00",
    val totalBalance: String = "",
    val dueToRestoreService: String = "",
    val payBillErrorAlertPosBtnText: String = "",
    val isShowAlertNegativeButton: Boolean = false,
    val payBillErrorAlertNegBtnText: String = "",
    val payBillErrorAlertTitle: String? = "",
    val payBillErrorAlertText: String = "",
    val isPayBillErrorAlert: Boolean = false,
    val isNavigateBackOnServerError: Boolean = false,
    val paymentErrorType: PaymentErrorType = PaymentErrorType.NO_ERROR,
    val paymentSelectedIndex: Int = 0,
    val amountSelectedIndex: AmountSelectionType = AmountSelectionType.OTHERS,
    val otherAmountValue: String = "",
    val isLandingPaymentMethodSelected: Boolean = false,
    val isOpenBottomSheet: Boolean = false,
    val isOpenPayFullBottomSheet: Boolean = false,
    val isOpenRestoreServiceBottomSheet: Boolean = false,
    val showEnterAmount: Boolean = false,
    val payBill: String = "",
    val isPaymentArrangementCard: Boolean = false,
    val isShowInfoIcon: Boolean = false,
    val totalAmount: String = "",
    val isCardRestoreService: Boolean = false,
    val pastDue: String = "",
    val restorationQuote: RestorationQuote? = null,
    val autoPayLabel: String = "",
    val blackoutPeriod: Boolean? = null,
    val chargeDate: String? = null,
    val suspendedFeatureFlagStatus: FeatureStatus? = null,
    val isEditPaymentFeatureFlag: Boolean = false,
    val isDeletePaymentFeatureFlag: Boolean = false,
    val isAddBankFeatureFlag: Boolean = false,
    val addBankUrl: String = "",
    val inSessionCard: PaymentMethodList? = null,
    val paymentFeature: Feature? = null,
    val totalAmountToRestore: String = "",
    val minAmountToRestoreService: String = "",
    val currentDueLabel: String = "",
    val billDueDate: String = "",
    val isTotalAmountCardOnly: Boolean = false,
    val isAutoPayActive: Boolean? = null,
    val autoPayDate: String? = null,
    val walletIsLoading: Boolean = false,
    val walletCallSuccess: Boolean = false,
    val walletIsEmpty: Boolean = false,
    val walletIsFull: Boolean = false,
    val paymentInstruments: List<PaymentInstrument> = listOf(),
    val selectablePaymentInstruments: List<PaymentInstrument> = listOf(),
    val backgroundAlpha: Float = 1F,
    val buttonValue: String = "",
)
