package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.Serializable

/**
 * Data class containing the values required for AEM content
 *
 */
@Serializable
data class PaymentAEMContent(
    val titleAutoPay: String,
    val subtitleAutoPay: String,
    val titleBilling: String,
    val subtitleBilling: String,

    val section1: String,
    val switchOnLabelText: String,
    val firstSwitchOnBodyText: String,
    val secondSwitchOnBodyText: String,

    val switchOffLabelText: String,
    val secondSwitchOffBodyText01: String,
    val secondSwitchOffBodyText02: String,
    val secondSwitchOffBodyText03: String,
    val firstSwitchOffBodyText: String,
    val autoPayTermsAndConditionsLinkText: String,
    val addPaymentButtonText: String,
    val autoPayOffPrimaryButtonText: String,
    val autoPayOnPrimaryButtonText: String,

    val section2: String,
    val paymentMethodTitle: String,
    val changePaymentLinkText: String,
    val addBillingAddressButtonText: String,
    val addressVerifiedText: String,
    val billingAddressTitleText: String,
    val googlePayIconContent: String,

    val selectSwitchingPaymentTitle: String,
    val selectSwitchingPaymentCard: String,

    val bannerMessageText: String?,

    val bannerButtonText: String?,

    val addOrEditBillingAddressPage: AddOrEditBillingAddressPage,

    val zeroDueAutoPayOnEligibleTitle: String,
    val zeroDueAutoPayOnEligibleSubtitle: String,
    val zeroDueAutoPayOnNotEligibleTitle: String,
    val zeroDueAutoPayOnNotEligibleSubtitle: String,

    val amountDueAutoPayOnEligibleTitle: String,
    val amountDueAutoPayOnEligibleSubtitle: String,
    val amountDueAutoPayOnNotEligibleTitle: String,
    val amountDueAutoPayOnNotEligibleSubtitle: String,

    val amountDueAutoPayOffTitle: String,
    val amountDueAutoPayOffSubtitle: String,


    val paymentMethodSummaryTitle: String,
    val paymentMethodSummaryEditButtonText: String,
    val paymentMethodSummarySubtitle: String,
    val paymentMethodSummaryIsEligibleText: String,
    val paymentMethodSummaryIsNotEligibleText: String,
    val paymentMethodSummarySeeDetailsButtonText: String,
    val billingTitle: String,
    val billingTitleEditButtonText: String,
    val billingSubtitle: String,
    val addressVerificationText: String,
    val billingSummaryPrimaryButtonText: String,

    val optOutAutoPayTitle: String,
    val optOutAutoPaySubtitle: String,
    val optOutAutoPayPrimaryButtonText: String,
    val optOutAutoPaySecondaryButtonText: String,

    val notEligibleFlowTitle: String,
    val notEligibleFlowSubtitle: String,
    val notEligibleFlowPrimaryButtonText: String,
    val notEligibleFlowSecondaryButtonText: String,

    val notEligibleChangeTitle: String,
    val notEligibleChangeSubtitle: String,
    val notEligibleChangePrimaryButtonText: String,
    val notEligibleChangeSecondaryButtonText: String,

    val autoPayEnabledTitle: String,
    val autoPayEnabledSubtitle: String,
    val autoPayEnabledSubtitleV2: String,
    val autoPayEnabledPrimaryButtonText: String,

    val autoPayIntentTitle: String,
    val autoPayIntentSubTitle: String,
    val autoPayIntentSubTitleV2: String,
    val autoPayIntentText: String,
    val autoPayIntentTermsAndConditionsLinkText: String,
    val autoPayIntentPrimaryButtonText: String,
    val autoPayIntentSecondaryButtonText: String,

    )
