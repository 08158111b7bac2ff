/*
 * Holds one immutable snapshot of the add-a-bank screen: the values entered in each field, an
 * optional error message per validated field, flags that decide which fields, sheets and alerts
 * appear, and every piece of label, title and alert text shown.
 */
package com.valsaro.payment.ui.addabank

import com.valsaro.paymentinterface.models.PaymentFlow

/**
 * Every property is a val with no default, so all of them must be supplied at construction, and a
 * change means building a new instance, usually with the generated copy(). The six error fields
 * are the only nullable ones, and equality compares all values structurally.
 */
data class AddABankState(
    val isLoading: Boolean,
    val bin: String,
    val firstName:String,
    val lastName: String,
    val nameOnBank: String,
    val routingNumber: String,
    val accountNumber: String,
    val nickName: String,
    val savePaymentMethodToWallet: Boolean,
    val setAsDefaultPaymentMethod: Boolean,
    val shouldShowNameOnBank: Boolean,
    val shouldShowFirstName:Boolean,
    val firstNameError: String?,
    val lastNameError: String?,
    val nameOnBankError: String?,
    val nickNameError: String?,
    val routingNumberError: String?,
    val accountNumberError: String?,
    val shouldShowNickName:Boolean,
    val shouldShowSaveToMyWallet: Boolean,
    val shouldShowSetAsDefault: Boolean,
    val paymentFlow: PaymentFlow,
    val continueButtonLabel: String,
    val deleteButtonLabel: String,
    val nickNameLabel: String,
    val firstNameLabel: String,
    val lastNameLabel:String,
    val nameOnBankLabel: String,
    val routingNumberLabel: String,
    val accountNumberLabel: String,
    val saveWalletLabel: String,
    val saveAccountLabel: String,
    val setAsDefaultLabel: String,
    val appBarTitle:String,
    val errorLabel:String,
    val shouldShowInformationBar:Boolean,
    val information: String,
    val encryptedSecureMessage:String,
    val isEditBank: Boolean,
    val isShowAccountHelpBottomSheet:Boolean,
    val isDeleteBankErrorAlert:Boolean,
    val deleteBankErrorAlertTitle:String,
    val deleteBankErrorAlertText:String,
    val deleteBankErrorAlertPosBtnText: String,
    val deleteBankErrorAlertNegBtnText:String,
    val isShowAlertNegativeButton:Boolean,
    val isServerError:Boolean,
    val isDeletePaymentFeatureFlag: Boolean
)
