/*
 * Immutable snapshot of landing-screen content: display strings, selectable amounts and whether
 * the terms bottom sheet is visible.
 */
package com.valsaro.payment.ui.landing

import kotlinx.collections.immutable.ImmutableList

/**
 * The last four strings default to empty, so callers may omit them. Changing a value means copying
 * the state, for example copy(isShowTermsAndConditionBottomSheet = true).
 */
data class LandingState(
    val screenTitle: String,
    val selectAmount: String,
    val moreOption: String,
    val paymentMethod: String,
    val date: String,
    val otherAmount: String,
    val continueButton: String,
    val enterAmountText: String,
    val setupPayment: String,
    val payinstallments: String,
    val feePay: String,
    val agree:String,
    val termsAndCondition:String,
    val fromDate:String,
    val toDate:String,
    val amountList: ImmutableList<Amount>,
    val paymentArragementsUrl:String,
    val isShowTermsAndConditionBottomSheet: Boolean,
    val termsAndConditionDescription: String,
    val restoreServiceTidbitInfoMessage:String,
    val futureDateHelperText: String = "",
    val paymentArrangementInfoText: String = "",
    val payInstallmentInfoText: String = "",
    val feeInfos: String = "",
)
