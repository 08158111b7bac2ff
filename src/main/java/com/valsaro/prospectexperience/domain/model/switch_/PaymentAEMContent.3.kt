package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// AEM text strings for the payment and AutoPay screens; the later text fields fall back to built-in defaults.
@Serializable
data class PaymentAEMContent(
    @SerialName("title_autopay")
    private val titleAutoPay: String,

    @SerialName("subtitle_autopay")
    private val subtitleAutoPay: String,

    @SerialName("title_billing")
    private val titleBilling: String,

    @SerialName("subtitle_billing")
    private val subtitleBilling: String,

    @SerialName("section_1")
    private val section1: String,

    @SerialName("switch_on_label_text")
    private val switchOnLabelText: String,

    @SerialName("first_switch_on_body_text")
    private val firstSwitchOnBodyText: String,

    @SerialName("second_switch_on_body_text")
    private val secondSwitchOnBodyText: String,

    @SerialName("switch_off_label_text")
    private val switchOffLabelText: String,

    @SerialName("second_switch_off_body_text1")
    private val secondSwitchOffBodyText01: String,

    @SerialName("second_switch_off_body_text2")
    private val secondSwitchOffBodyText02: String,

    @SerialName("second_switch_off_body_text3")
    private val secondSwitchOffBodyText03: String,

    @SerialName("first_switch_off_body_text")
    private val firstSwitchOffBodyText: String,

    @SerialName("terms_and_conditions_link_text")
    private val autoPayTermsAndConditionsLinkText: String,

    @SerialName("add_payment_button_text")
    private val addPaymentButtonText: String,

    @SerialName("auto_pay_off_primary_button_text")
    private val autoPayOffPrimaryButtonText: String,

    @SerialName("auto_pay_on_primary_button_text")
    private val autoPayOnPrimaryButtonText: String,

    @SerialName("section_2")
    private val section2: String,


    @SerialName("payment_method_title")
    private val paymentMethodTitle: String,

    @SerialName("change_payment_link_text")
    private val changePaymentLinkText: String,

    @SerialName("add_billing_address_button_text")
    private val addBillingAddressButtonText: String,

    @SerialName("address_verified_text")
    private val addressVerifiedText: String,

    @SerialName("billing_address_title_text")
    private val billingAddressTitleText: String,

    @SerialName("google_pay_icon_content")
    private val googlePayIconContent: String,

    @SerialName("select_switching_payment_title")
    private val selectSwitchingPaymentTitle: String,

    @SerialName("select_switching_payment_card")
    private val selectSwitchingPaymentCard: String,

    @SerialName("banner_message_text")
    val bannerMessageText: String?,

    @SerialName("banner_button_text")
    val bannerButtonText: String?,

    @SerialName("add_or_edit_billing_address_introduction_page")
    private val addOrEditBillingAddressPage: AddOrEditBillingAddressPage,

    @SerialName("zero_due_autopay_on_eligible_title")
    private val zeroDueAutoPayOnEligibleTitle: String = "Monthly amount due: \$%@",

    @SerialName("zero_due_autopay_on_eligible_subtitle")
    private val zeroDueAutoPayOnEligibleSubtitle: String = "Way to go! You're saving %@/month per line with your AutoPay discount.",

    @SerialName("zero_due_autopay_on_not_eligible_title")
    private val zeroDueAutoPayOnNotEligibleTitle: String = "Monthly amount due: \$%@",

    @SerialName("zero_due_autopay_on_not_eligible_subtitle")
    private val zeroDueAutoPayOnNotEligibleSubtitle: String = "You could save %@/month per line by switching to an eligible payment method.",

    @SerialName("amount_due_autopay_on_eligible_title")
    private val amountDueAutoPayOnEligibleTitle: String = "Way to go \u2013 you're saving with AutoPay!",

    @SerialName("amount_due_autopay_on_eligible_subtitle")
    private val amountDueAutoPayOnEligibleSubtitle: String = "With your AutoPay discount, you'll save %@/month per line. Your total monthly payment will be \$%@.\n\nYour security deposit due today is: \$%@\n\nYour selected payment method will be for each of these charges.",

    @SerialName("amount_due_autopay_on_not_eligible_title")
    private val amountDueAutoPayOnNotEligibleTitle: String = "Here's what your bill looks like:",

    @SerialName("amount_due_autopay_on_not_eligible_subtitle")
    private val amountDueAutoPayOnNotEligibleSubtitle: String = "Your total monthly payment will be \$%@. You could save %@/month per line by switching to an eligible payment method.\n\nYour security deposit due today is: \$%@\n\nYour selected payment method will be for each of these charges.",

    @SerialName("amount_due_autopay_off_title")
    private val amountDueAutoPayOffTitle: String = "Amount due today: \$%@",

    @SerialName("amount_due_autopay_off_subtitle")
    private val amountDueAutoPayOffSubtitle: String = "Confirm your payment details for your security deposit.",


    @SerialName("payment_method_summary_title")
    private val paymentMethodSummaryTitle: String = "Payment method",

    @SerialName("payment_method_summary_edit_button_text")
    private val paymentMethodSummaryEditButtonText: String = "Change",

    @SerialName("payment_method_summary_subtitle")
    private val paymentMethodSummarySubtitle: String = "Saved payment method",

    @SerialName("payment_method_summary_is_eligible_text")
    private val paymentMethodSummaryIsEligibleText: String = "AutoPay discount: %@/month per line",

    @SerialName("payment_method_summary_is_not_eligible_text")
    private val paymentMethodSummaryIsNotEligibleText: String = "AutoPay discount: Payment type ineligible",

    @SerialName("payment_method_summary_see_details_button_text")
    private val paymentMethodSummarySeeDetailsButtonText: String = "See details",


    @SerialName("billing_title")
    private val billingTitle: String = "Billing address",

    @SerialName("billing_title_edit_button_text")
    private val billingTitleEditButtonText: String = "Change",

    @SerialName("billing_subtitle")
    private val billingSubtitle: String = "We saved this residential address from your contact details.",

    @SerialName("address_verification_text")
    private val addressVerificationText: String = "Address verified and updated based on the U.S. Postal Service",

    @SerialName("billing_summary_primary_button_text")
    private val billingSummaryPrimaryButtonText: String = "Confirm and set up PIN",


    @SerialName("opt_out_autopay_title")
    private val optOutAutoPayTitle: String = "You're opting out of the AutoPay discount",

    @SerialName("opt_out_autopay_subtitle")
    private val optOutAutoPaySubtitle: String = "You could save %@/month per line when you enroll in automatic monthly bill payments.",

    @SerialName("opt_out_autopay_primary_button_text")
    private val optOutAutoPayPrimaryButtonText: String = "Continue without AutoPay",

    @SerialName("opt_out_autopay_secondary_button_text")
    private val optOutAutoPaySecondaryButtonText: String = "Set up AutoPay",

    @SerialName("not_eligible_flow_title")
    private val notEligibleFlowTitle: String = "Your payment method isn't eligible for the AutoPay discount",

    @SerialName("not_eligible_flow_subtitle")
    private val notEligibleFlowSubtitle: String = "Switch to an eligible payment method if you'd like to receive a %@/month per line discount.",

    @SerialName("not_eligible_flow_primary_button_text")
    private val notEligibleFlowPrimaryButtonText: String = "Change payment method",

    @SerialName("not_eligible_flow_secondary_button_text")
    private val notEligibleFlowSecondaryButtonText: String = "Continue without discount",

    @SerialName("not_eligible_change_title")
    private val notEligibleChangeTitle: String = "Your payment method isn't eligible for the AutoPay discount",

    @SerialName("not_eligible_change_subtitle")
    private val notEligibleChangeSubtitle: String = "Switch to an eligible payment method if you'd like to receive a %@/month per line discount.",

    @SerialName("not_eligible_change_primary_button_text")
    private val notEligibleChangePrimaryButtonText: String = "Continue without discount",

    @SerialName("not_eligible_change_secondary_button_text")
    private val notEligibleChangeSecondaryButtonText: String = "Change payment method",


    @SerialName("autopay_enabled_title")
    private val autoPayEnabledTitle: String = "You're getting an AutoPay discount",

    @SerialName("autopay_enabled_subtitle")
    private val autoPayEnabledSubtitle: String = "Way to go! You're saving %@/month per line with your AutoPay discount. Your bill and plan benefits are looking good!",

    @SerialName("autopay_enabled_subtitle_v2")
    private val autoPayEnabledSubtitleV2: String = "Way to go! You're saving \$%@/month per line with AutoPay. Your bill and plan benefits are looking good!",

    @SerialName("autopay_enabled_primary_button_text")
    private val autoPayEnabledPrimaryButtonText: String = "Back to AutoPay signup",


    @SerialName("autopay_intent_title")
    private val autoPayIntentTitle: String = "Set up AutoPay",

    @SerialName("autopay_intent_subtitle")
    private val autoPayIntentSubTitle: String = "Never miss a payment and save \$%@/month per line when you use an eligible payment method.",

    @SerialName("autopay_intent_subtitle_v2")
    private val autoPayIntentSubTitleV2: String = "Never miss a payment and save \$%@/month per line with AutoPay.",

    @SerialName("autopay_intent_text")
    private val autoPayIntentText: String = "By electing to enable AutoPay, I agree to and authorize Acme Wireless to withdraw my monthly payment from my account two days before the due date.",

    @SerialName("autopay_intent_terms_and_conditions_link_text")
    private val autoPayIntentTermsAndConditionsLinkText: String = "See all Terms and Conditions",

    @SerialName("autopay_intent_primary_button_text")
    private val autoPayIntentPrimaryButtonText: String = "Set up AutoPay",

    @SerialName("autopay_intent_secondary_button_text")
    private val autoPayIntentSecondaryButtonText: String = "No thanks"
)
