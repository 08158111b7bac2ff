package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.Serializable

/**
 * Content for the AutoPay and billing screens, decoded with kotlinx.serialization. Properties
 * without a default must appear in the payload or decoding fails; the two nullable banner fields
 * accept null but still have no default. Properties with a default fall back to the English text
 * here only when their key is absent. Each "%@" is a positional slot filled in order, and the
 * order differs between similar templates: amountDueAutoPayOnEligibleSubtitle takes discount,
 * monthly total, then deposit, while amountDueAutoPayOnNotEligibleSubtitle takes monthly total,
 * discount, then deposit. Some templates put a literal "$" before "%@" and others do not, as
 * autoPayEnabledSubtitle and autoPayEnabledSubtitleV2 show, so the same amount can print with or
 * without a dollar sign depending on the template.
 */
@Serializable
class PaymentAEMContent(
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
    val zeroDueAutoPayOnEligibleTitle: String = "Monthly amount due: $%@", //Total Amount Due
    val zeroDueAutoPayOnEligibleSubtitle: String = "Way to go! You're saving %@/month per line with your AutoPay discount.",//Discount Amount due
    val zeroDueAutoPayOnNotEligibleTitle: String = "Monthly amount due: $%@",//Total Amount Due
    val zeroDueAutoPayOnNotEligibleSubtitle: String = "You could save %@/month per line by switching to an eligible payment method.", //Discount Amount due
    val amountDueAutoPayOnEligibleTitle: String = "Way to go – you're saving with AutoPay!",
    val amountDueAutoPayOnEligibleSubtitle: String = "With your AutoPay discount, you'll save %@/month per line. Your total monthly payment will be $%@.\n\nYour security deposit due today is: $%@\n\nYour selected payment method will be for each of these charges.",
    val amountDueAutoPayOnNotEligibleTitle: String = "Here's what your bill looks like:",
    val amountDueAutoPayOnNotEligibleSubtitle: String = "Your total monthly payment will be $%@. You could save %@/month per line by switching to an eligible payment method.\n\nYour security deposit due today is: $%@\n\nYour selected payment method will be for each of these charges.",
    val amountDueAutoPayOffTitle: String = "Amount due today: $%@",
    val amountDueAutoPayOffSubtitle: String = "Confirm your payment details for your security deposit.",
    val paymentMethodSummaryTitle: String = "Payment method",
    val paymentMethodSummaryEditButtonText: String = "Change",
    val paymentMethodSummarySubtitle: String = "Saved payment method",
    val paymentMethodSummaryIsEligibleText: String = "AutoPay discount: %@/month per line", //Discount Amount due
    val paymentMethodSummaryIsNotEligibleText: String = "AutoPay discount: Payment type ineligible",
    val paymentMethodSummarySeeDetailsButtonText: String = "See details",
    val billingTitle: String = "Billing address",
    val billingTitleEditButtonText: String = "Change",
    val billingSubtitle: String = "We saved this residential address from your contact details.",
    val addressVerificationText: String = "Address verified and updated based on the U.S. Postal Service",
    val billingSummaryPrimaryButtonText: String = "Confirm and set up PIN",
    val optOutAutoPayTitle: String = "You're opting out of the AutoPay discount",
    val optOutAutoPaySubtitle: String = "You could save %@/month per line when you enroll in automatic monthly bill payments.", //Discount Amount
    val optOutAutoPayPrimaryButtonText: String = "Continue without AutoPay",
    val optOutAutoPaySecondaryButtonText: String = "Set up AutoPay",
    val notEligibleFlowTitle: String = "Your payment method isn't eligible for the AutoPay discount",
    val notEligibleFlowSubtitle: String = "Switch to an eligible payment method if you'd like to receive a %@/month per line discount.", //Discount amount,
    val notEligibleFlowPrimaryButtonText: String = "Change payment method",
    val notEligibleFlowSecondaryButtonText: String = "Continue without discount",
    val notEligibleChangeTitle: String = "Your payment method isn't eligible for the AutoPay discount",
    val notEligibleChangeSubtitle: String = "Switch to an eligible payment method if you'd like to receive a %@/month per line discount.", //Discount amount,
    val notEligibleChangePrimaryButtonText: String = "Continue without discount",
    val notEligibleChangeSecondaryButtonText: String = "Change payment method",
    val autoPayEnabledTitle: String = "You're getting an AutoPay discount",
    val autoPayEnabledSubtitle: String = "Way to go! You're saving %@/month per line with your AutoPay discount. Your bill and plan benefits are looking good!", //Discount amount
    val autoPayEnabledSubtitleV2: String = "Way to go! You're saving $%@/month per line with AutoPay. Your bill and plan benefits are looking good!", //Discount amount
    val autoPayEnabledPrimaryButtonText: String = "Back to AutoPay signup",
    val autoPayIntentTitle: String = "Set up AutoPay",
    val autoPayIntentSubTitle: String = "Never miss a payment and save $%@/month per line when you use an eligible payment method.", //Discount amount
    val autoPayIntentSubTitleV2: String = "Never miss a payment and save $%@/month per line with AutoPay.", //Discount amount
    val autoPayIntentText: String = "By electing to enable AutoPay, I agree to and authorize Example Wireless to withdraw my monthly payment from my account two days before the due date.",
    val autoPayIntentTermsAndConditionsLinkText: String = "See all Terms and Conditions",
    val autoPayIntentPrimaryButtonText: String = "Set up AutoPay",
    val autoPayIntentSecondaryButtonText: String = "No thanks",
    ) {
}
