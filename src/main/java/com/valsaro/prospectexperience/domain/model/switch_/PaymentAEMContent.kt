/*
 * Holds the text for the payment and AutoPay screens as one immutable value that
 * kotlinx.serialization decodes from JSON. Decoding goes through the generated serializer. Keys
 * listed in @JsonNames are accepted in snake_case as well as under the camelCase property name,
 * while the later properties match only their own name. Properties without defaults must be
 * present, or decoding fails. Every defaulted property falls back to built-in English text, an
 * empty string or null. Many defaults are templates with %@ slots that callers fill in left to
 * right, since nothing here substitutes them.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The serial name uses switch, not the package's switch_, so any polymorphic type tag or
 * descriptor lookup must match that exact string. With default Json settings, the nullable
 * bannerMessageText and bannerButtonText have no default, so their keys must appear, even if only
 * as null. Encoding writes camelCase names, never the aliases. In
 * amountDueAutoPayOnEligibleSubtitle the slots are discount, monthly total and deposit: 5, 80 and
 * 100 give "save 5/month per line" and "payment will be $80". Templates without a leading $, such
 * as autoPayEnabledSubtitle, leave any currency sign to the caller.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.PaymentAEMContent")
data class PaymentAEMContent(
    @JsonNames("title_autopay")
    val titleAutoPay: String,
    @JsonNames("subtitle_autopay")
    val subtitleAutoPay: String,
    @JsonNames("title_billing")
    val titleBilling: String,
    @JsonNames("subtitle_billing")
    val subtitleBilling: String,
    @JsonNames("section_1")
    val section1: String,
    @JsonNames("switch_on_label_text")
    val switchOnLabelText: String,
    @JsonNames("first_switch_on_body_text")
    val firstSwitchOnBodyText: String,
    @JsonNames("second_switch_on_body_text")
    val secondSwitchOnBodyText: String,
    @JsonNames("switch_off_label_text")
    val switchOffLabelText: String,
    @JsonNames("second_switch_off_body_text1")
    val secondSwitchOffBodyText01: String,
    @JsonNames("second_switch_off_body_text2")
    val secondSwitchOffBodyText02: String,
    @JsonNames("second_switch_off_body_text3")
    val secondSwitchOffBodyText03: String,
    @JsonNames("first_switch_off_body_text")
    val firstSwitchOffBodyText: String,
    @JsonNames("terms_and_conditions_link_text")
    val autoPayTermsAndConditionsLinkText: String,
    @JsonNames("add_payment_button_text")
    val addPaymentButtonText: String,
    @JsonNames("auto_pay_off_primary_button_text")
    val autoPayOffPrimaryButtonText: String,
    @JsonNames("auto_pay_on_primary_button_text")
    val autoPayOnPrimaryButtonText: String,
    @JsonNames("section_2")
    val section2: String,
    @JsonNames("payment_method_title")
    val paymentMethodTitle: String,
    @JsonNames("change_payment_link_text")
    val changePaymentLinkText: String,
    @JsonNames("add_billing_address_button_text")
    val addBillingAddressButtonText: String,
    @JsonNames("address_verified_text")
    val addressVerifiedText: String,
    @JsonNames("billing_address_title_text")
    val billingAddressTitleText: String,
    @JsonNames("google_pay_icon_content")
    val googlePayIconContent: String,
    @JsonNames("select_switching_payment_title")
    val selectSwitchingPaymentTitle: String,
    @JsonNames("select_switching_payment_card")
    val selectSwitchingPaymentCard: String,
    @JsonNames("banner_message_text")
    val bannerMessageText: String?,
    @JsonNames("banner_button_text")
    val bannerButtonText: String?,
    @JsonNames("add_or_edit_billing_address_introduction_page")
    val addOrEditBillingAddressPage: AddOrEditBillingAddressPage,
    @JsonNames("zero_due_autopay_on_eligible_title")
    val zeroDueAutoPayOnEligibleTitle: String = "Monthly amount due: $%@", //Total Amount Due
    @JsonNames("zero_due_autopay_on_eligible_subtitle")
    val zeroDueAutoPayOnEligibleSubtitle: String = "Way to go! You're saving %@/month per line with your AutoPay discount.",//Discount Amount due
    @JsonNames("zero_due_autopay_on_not_eligible_title")
    val zeroDueAutoPayOnNotEligibleTitle: String = "Monthly amount due: $%@",//Total Amount Due
    @JsonNames("zero_due_autopay_on_not_eligible_subtitle")
    val zeroDueAutoPayOnNotEligibleSubtitle: String = "You could save %@/month per line by switching to an eligible payment method.", //Discount Amount due
    @JsonNames("amount_due_autopay_on_eligible_title")
    val amountDueAutoPayOnEligibleTitle: String = "Way to go – you're saving with AutoPay!",
    @JsonNames("amount_due_autopay_on_eligible_subtitle")
    val amountDueAutoPayOnEligibleSubtitle: String = "With your AutoPay discount, you'll save %@/month per line. Your total monthly payment will be $%@.\n\nYour security deposit due today is: $%@\n\nYour selected payment method will be for each of these charges.",
    @JsonNames("amount_due_autopay_on_not_eligible_title")
    val amountDueAutoPayOnNotEligibleTitle: String = "Here's what your bill looks like:",
    @JsonNames("amount_due_autopay_on_not_eligible_subtitle")
    val amountDueAutoPayOnNotEligibleSubtitle: String = "Your total monthly payment will be $%@. You could save %@/month per line by switching to an eligible payment method.\n\nYour security deposit due today is: $%@\n\nYour selected payment method will be for each of these charges.",
    @JsonNames("amount_due_autopay_off_title")
    val amountDueAutoPayOffTitle: String = "Amount due today: $%@",
    @JsonNames("amount_due_autopay_off_subtitle")
    val amountDueAutoPayOffSubtitle: String = "Confirm your payment details for your security deposit.",
    @JsonNames("payment_method_summary_title")
    val paymentMethodSummaryTitle: String = "Payment method",
    @JsonNames("payment_method_summary_edit_button_text")
    val paymentMethodSummaryEditButtonText: String = "Change",
    @JsonNames("payment_method_summary_subtitle")
    val paymentMethodSummarySubtitle: String = "Saved payment method",
    @JsonNames("payment_method_summary_is_eligible_text")
    val paymentMethodSummaryIsEligibleText: String = "AutoPay discount: %@/month per line", //Discount Amount due
    @JsonNames("payment_method_summary_is_not_eligible_text")
    val paymentMethodSummaryIsNotEligibleText: String = "AutoPay discount: Payment type ineligible",
    @JsonNames("payment_method_summary_see_details_button_text")
    val paymentMethodSummarySeeDetailsButtonText: String = "See details",
    @JsonNames("billing_title")
    val billingTitle: String = "Billing address",
    @JsonNames("billing_title_edit_button_text")
    val billingTitleEditButtonText: String = "Change",
    @JsonNames("billing_subtitle")
    val billingSubtitle: String = "We saved this residential address from your contact details.",
    @JsonNames("address_verification_text")
    val addressVerificationText: String = "Address verified and updated based on the U.S. Postal Service",
    @JsonNames("billing_summary_primary_button_text")
    val billingSummaryPrimaryButtonText: String = "Confirm and set up PIN",
    @JsonNames("opt_out_autopay_title")
    val optOutAutoPayTitle: String = "You're opting out of the AutoPay discount",
    @JsonNames("opt_out_autopay_subtitle")
    val optOutAutoPaySubtitle: String = "You could save %@/month per line when you enroll in automatic monthly bill payments.", //Discount Amount
    @JsonNames("opt_out_autopay_primary_button_text")
    val optOutAutoPayPrimaryButtonText: String = "Continue without AutoPay",
    @JsonNames("opt_out_autopay_secondary_button_text")
    val optOutAutoPaySecondaryButtonText: String = "Set up AutoPay",
    @JsonNames("not_eligible_flow_title")
    val notEligibleFlowTitle: String = "Your payment method isn't eligible for the AutoPay discount",
    @JsonNames("not_eligible_flow_subtitle")
    val notEligibleFlowSubtitle: String = "Switch to an eligible payment method if you'd like to receive a %@/month per line discount.", //Discount amount,
    @JsonNames("not_eligible_flow_primary_button_text")
    val notEligibleFlowPrimaryButtonText: String = "Change payment method",
    @JsonNames("not_eligible_flow_secondary_button_text")
    val notEligibleFlowSecondaryButtonText: String = "Continue without discount",
    @JsonNames("not_eligible_change_title")
    val notEligibleChangeTitle: String = "Your payment method isn't eligible for the AutoPay discount",
    @JsonNames("not_eligible_change_subtitle")
    val notEligibleChangeSubtitle: String = "Switch to an eligible payment method if you'd like to receive a %@/month per line discount.", //Discount amount,
    @JsonNames("not_eligible_change_primary_button_text")
    val notEligibleChangePrimaryButtonText: String = "Continue without discount",
    @JsonNames("not_eligible_change_secondary_button_text")
    val notEligibleChangeSecondaryButtonText: String = "Change payment method",
    @JsonNames("autopay_enabled_title")
    val autoPayEnabledTitle: String = "You're getting an AutoPay discount",
    @JsonNames("autopay_enabled_subtitle")
    val autoPayEnabledSubtitle: String = "Way to go! You're saving %@/month per line with your AutoPay discount. Your bill and plan benefits are looking good!", //Discount amount
    @JsonNames("autopay_enabled_subtitle_v2")
    val autoPayEnabledSubtitleV2: String = "Way to go! You're saving $%@/month per line with AutoPay. Your bill and plan benefits are looking good!", //Discount amount
    @JsonNames("autopay_enabled_primary_button_text")
    val autoPayEnabledPrimaryButtonText: String = "Back to AutoPay signup",
    @JsonNames("autopay_intent_title")
    val autoPayIntentTitle: String = "Set up AutoPay",
    @JsonNames("autopay_intent_subtitle")
    val autoPayIntentSubTitle: String = "Never miss a payment and save $%@/month per line when you use an eligible payment method.", //Discount amount
    @JsonNames("autopay_intent_subtitle_v2")
    val autoPayIntentSubTitleV2: String = "Never miss a payment and save $%@/month per line with AutoPay.", //Discount amount
    @JsonNames("autopay_intent_text")
    val autoPayIntentText: String = "By electing to enable AutoPay, I agree to and authorize Example Wireless to withdraw my monthly payment from my account two days before the due date.",
    @JsonNames("autopay_intent_terms_and_conditions_link_text")
    val autoPayIntentTermsAndConditionsLinkText: String = "See all Terms and Conditions",
    @JsonNames("autopay_intent_primary_button_text")
    val autoPayIntentPrimaryButtonText: String = "Set up AutoPay",
    @JsonNames("autopay_intent_secondary_button_text")
    val autoPayIntentSecondaryButtonText: String = "No thanks",
    val paymentTabHeading: String = "",
    val paymentPageHeading: String = "",
    val headingMobileViewTab: String = "",
    val headingDesktopViewTab: String = "",
    val paymentOptionsHeading: String = "",
    val footerText: String = "",
    val footerTextDownload: String = "",
    val paymentSectionsMobile: String = "",
    val paymentSectionHeadingMobile: String = "",
    val paymentSectionsDesktop: String = "",
    val paymentSectionHeadingDesktop: String = "",
    val accessibilityIcon: String = "",
    val accessibilityText: String = "",
    val accessibilityDescription: String = "",
    val selectedPaymentOption: String = "",
    val tamsBorder: String = "",
    val firstNameFieldRequired: String = "",
    val lastNameFieldRequired: String = "",
    val addressLine1FieldRequired: String = "",
    val zipCodeLength: String = "",
    val invalidZipCode: String = "",
    val validateAddressPopupHeading: String = "",
    val validateAddressPopupContent: String = "",
    val validateAddressPopupSelectedAddress: String = "",
    val validateAddressPopupSelectedAdditionalContent: String = "",
    val validateAddressPopupContentEditAddress: String = "",
    val validateAddressFailAddress: String? = null,
    val validateAddressPopupPrimaryCta: String? = null,
    val validateAddressPopupSecondaryCta: String = "",
    val validateAddressFailPopupHeading: String = "",
    val validateAddressFailPrimaryCta: String = "",
    val validateAddressFailSecondaryCta: String = "",
    val ziperrorHeading: String = "",
    val ziperrorDescription: String = "",
    val ziperrorTitle: String = "",
    val ziperrorPrimaryCta: String = "",
    val ziperrorSecondaryCta: String = "",
    val addressAPIError: String = "",
    val titleNotAvailable: String = "",
    val contentNotAvailable: String = "",
    val primaryCtaNotAvailable: String = "",
    val secretAPIError: String = "",
    val parsingTitle: String = "",
    val parsingContent: String = "",
    val parsingPrimaryCta: String = "",
    val cmsConnectionIssueTitle: String = "",
    val cmsConnectionIssueContent: String = "",
    val cmsConnectionIssuePrimaryCta: String = "",
    val cmsConnectionIssueSecondaryCta: String = "",
    val paymentDetailsHeading: String = "",
    val paymentConfirmHeading: String = "",
    val paymentConfirmSubHeading: String = "",
    val paymentPrimaryCta: String = "",
    val paymentPrimaryIconCta: String = "",
    val paymentConfirmSubHeadingCopy: String = "",
    val autoPayerrorHeading: String = "",
    val autoPayFooterSuccessfulText1: String = "",
    val autoPayFooterSuccessfulText2: String = "",
    val autoPayFooterSuccessfulText3: String = "",
    val onlinePaymentFooterFailedText1: String = "",
    val onlinePaymentFooterFailedText2: String = "",
    val onlinePaymentFooterFailedText3: String = "",
    val onlinePaymentFooterSuccessText1: String = "",
    val onlinePaymentFooterSuccessText2: String = "",
    val onlinePaymentFooterSuccessText3: String = "",
    val promotionInfoFooterSuccessText1: String = "",
    val promotionInfoFooterSuccessText2: String = "",
    val promotionInfoFooterSuccessText3: String = "",
    val paymentFooterText1: String = "",
    val paymentFooterText2: String = "",
    val paymentFooterText3: String = "",
    val manualFooterSuccessText1: String = "",
    val pageTitle: String = "",
    val pageSubtitle: String = "",
    val cardNumberLabel: String = "",
    val cardNumberPlaceholder: String = "",
    val cardNumberError: String = "",
    val expirationDateLabel: String = "",
    val expirationDatePlaceholder: String = "",
    val expirationDateError: String = "",
    val cvvLabel: String = "",
    val cvvPlaceholder: String = "",
    val cvvError: String = "",
    val cardHolderNameLabel: String = "",
    val cardHolderNamePlaceholder: String = "",
    val cardHolderNameError: String = "",
    val zipCodeLabel: String = "",
    val zipCodePlaceholder: String = "",
    val zipCodeError: String = "",
    val billingAddressTitle: String = "",
    val billingAddressSameAsServiceLabel: String = "",
    val editBillingAddressLabel: String = "",
    val addBillingAddressLabel: String = "",
    val saveCardLabel: String = "",
    val continueButtonText: String = "",
    val cancelButtonText: String = "",
    val backButtonText: String = "",
    val promoMessage: String? = null,
    val disclaimerText: String? = null,
    val autoPayTitle: String = "",
    val autoPayDescription: String = "",
    val autoPayToggleLabel: String = "",
    val autoPayDiscountText: String = "",
    val paperlessBillingTitle: String = "",
    val paperlessBillingDescription: String = "",
    val termsAndConditionsTitle: String = "",
    val termsAndConditionsText: String = "",
    val termsAndConditionsLinkText: String = "",
    val privacyPolicyLinkText: String = "",
    val agreeCheckboxLabel: String = "",
    val dueTodayLabel: String = "",
    val monthlyTotalLabel: String = "",
    val taxesAndFeesLabel: String = "",
    val subtotalLabel: String = "",
    val totalLabel: String = "",
    val orderSummaryTitle: String = "",
    val deviceLabel: String = "",
    val planLabel: String = "",
    val linesLabel: String = "",
    val depositLabel: String = "",
    val depositDescription: String = "",
    val creditCheckTitle: String = "",
    val creditCheckDescription: String = "",
    val acceptedCardsText: String = "",
    val cardDeclinedError: String = "",
    val genericError: String = "",
    val networkError: String = "",
    val retryButtonText: String = "",
    val processingPaymentText: String = "",
    val paymentSuccessTitle: String = "",
    val paymentSuccessMessage: String = "",
    val paymentFailureTitle: String = "",
    val paymentFailureMessage: String = "",
    val securePaymentText: String = "",
    val encryptionNoticeText: String = "",
    val helpLinkText: String = "",
    val contactUsText: String = "",
    val requiredFieldText: String = "",
    val invalidCardTypeError: String = "",
    val expiredCardError: String = "",
    val editPaymentLabel: String = "",
    val removePaymentLabel: String = "",
    val submitOrderButtonText: String = "",
    ) {
}
