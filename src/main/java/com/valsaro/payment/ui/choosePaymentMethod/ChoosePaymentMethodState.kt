/*
 * Holds, as one immutable value, the texts and on/off flags for a payment method selection screen:
 * labels, an error alert with its title, text and button texts, and delete and breakdown popup
 * texts.
 */
package com.valsaro.payment.ui.choosePaymentMethod

/**
 * Every field defaults to "" or false, so ChoosePaymentMethodState() starts with nothing loading,
 * no alert shown and blank texts; copy(...) yields a changed instance that keeps all other fields.
 */
data class ChoosePaymentMethodState(
    val isLoading: Boolean = false,
    val appBarTitle: String = "",
    val card: String = "",
    val bank: String = "",
    val walletIsFullError: String = "",
    val cardName: String = "",
    val expiryDate: String = "",
    val continueBtnTitle: String = "",
    val canNotAcceptPaymentsForCards: String = "",
    val canNotAcceptPaymentsForBanks: String = "",
    val isChoosePaymentMethodErrorAlert: Boolean = false,
    val isShowAlertNegativeButton: Boolean = false,
    val isServerError: Boolean = false,
    val choosePaymentErrorAlertTitle: String = "",
    val choosePaymentErrorAlertText: String = "",
    val choosePaymentErrorAlertPosBtnText: String = "",
    val choosePaymentErrorAlertNegBtnText: String = "",
    val choosePaymentErrorAlertBtnText: String = "",
    val isUpdateWallet: Boolean = false,
    val deletePopupTitle: String = "",
    val deletePopupText: String = "",
    val breakdownPopupTitle: String = "",
    val breakdownPopupText: String = "",
    val deleteAlertTitle: String = "",
    val deleteAlertText: String = "",
    val isDeleteAlertVisible: Boolean = false,
)
