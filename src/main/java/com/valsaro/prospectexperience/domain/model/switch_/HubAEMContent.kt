/*
 * Holds the text and image strings that a hub screen reads from decoded content: the banner,
 * section and card titles, button labels, line-card and SIM messages, AutoPay savings lines,
 * accessibility labels and "incomplete" status labels. The class only stores values and has no
 * behaviour; it is built by kotlinx.serialization from input keys that match the property names,
 * or constructed directly.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs every non-default property in the input, including the nullable banner fields,
 * which under default Json settings must appear even if null. Only the two V2 savings strings may
 * be missing, and then they take their defaults, whose "%@" placeholder is kept as literal text.
 * The serial name below changes only the descriptor and polymorphic type name, not the property
 * keys.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.HubAEMContent")
data class HubAEMContent(
    val bannerImageURL: String?,
    val bannerImageText: String?,
    val bannerTitle: String,
    val bannerTitle02: String,
    val bannerSubtitle: String,
    val bannerSubtitle02: String,
    val section1Title: String,
    val section2Title: String,
    val plansCardTitle: String,
    val linesCardTitle: String,
    val personalInfoCardTitle: String,
    val autoPayCardTitle: String,
    val paymentDetailsCardTitle: String,
    val autoPayCardTitleOptIn: String,
    val autoPayCardTitleActivated: String,
    val autoPayCardTitleDeactivated: String,
    val notEnrolledInAutoPayBillingText: String,
    val noPaymentMethodText:String,
    val savedPaymentMethodText:String,
    val googlePayIconContent:String,
    val cardIconContent:String,
    val securityPinCardTitle: String,
    val primaryButtonLinesText: String,
    val primaryButtonAddLineText: String,
    val primaryButtonPersonalInfoText: String,
    val primaryButtonAutoPayText: String,
    val primaryButtonAddPaymentText: String,
    val primaryButtonSecurityPinText: String,
    val primaryButtonStepsCompletedText:String,
    val primaryButtonProvideDetails: String,
    val checkBoxDescriptionText: String,
    val dueMonthlyText: String,
    val dueMonthlySubText: String,
    val dueTodayText: String,
    val dueTodaySubText: String,
    val changePlanEditText: String,
    val portInTrueText: String,
    val portInFalseText: String,
    val addMoreLinesTitle: String,
    val addLineDetailsTitle: String,
    val addLineDetailsSubtitle: String,
    val addLineDetailsButtonTitle: String,
    val editText: String,
    val primaryLineCardESimMessage: String,
    val lineCardESimMessage: String,
    val primaryLineCardPSimMessage: String,
    val lineCardPSimMessage: String,
    val lineCardMainLineTitleWithYou: String,
    val lineCardMainLineTitleWithoutYou: String,
    val lineCardYou: String,
    val creditCheckSuccessfulTitle: String,
    val numberOfAdditionalAddresses: String,
    val youCouldBeSavingText: String,
    val youCouldBeSavingTextV2: String = "You could save %@/month per line with an eligible AutoPay payment.",
    val youAreSavingText: String,
    val youAreSavingTextV2: String = "You're saving %@/month per line with an eligible payment method.",
    val exploreAutoPayButtonText: String,
    val securityPinMessage: String,
    val agreeToTermsErrorText: String,
    val paymentIsPostedText: String,
    val lineBoldKeywordList: List<String>,
    val fiveGIconAccessibleText: String,
    val warningIconContentText: String,
    val completeIconContentText: String,
    val incompleteText: String,
    val cardExpandContentText: String,
    val cardCollapseContentText: String,
    val incompleteLines: String,
    val incompletePersonalDetails: String,
    val incompleteAddresses: String,
    val incompleteIdentityVerification: String,
    val incompletePayment: String

)
