package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.Serializable

@Serializable
data class PaymentAEMContent(
    @get:JvmName("getTitleAutoPay")
    val titleAutoPay: String,
    @get:JvmName("getSubtitleAutoPay")
    val subtitleAutoPay: String,
    @get:JvmName("getTitleBilling")
    val titleBilling: String,
    @get:JvmName("getSubtitleBilling")
    val subtitleBilling: String,
    @get:JvmName("getSection1")
    val section1: String,
    @get:JvmName("getSwitchOnLabelText")
    val switchOnLabelText: String,
    val firstSwitchOnBodyText: String,
    @get:JvmName("getSecondSwitchOnBodyText")
    val secondSwitchOnBodyText: String,
    @get:JvmName("getSwitchOffLabelText")
    val switchOffLabelText: String,
    @get:JvmName("getSecondSwitchOffBodyText01")
    val secondSwitchOffBodyText01: String,
    @get:JvmName("getSecondSwitchOffBodyText02")
    val secondSwitchOffBodyText02: String,
    @get:JvmName("getSecondSwitchOffBodyText03")
    val secondSwitchOffBodyText03: String,
    val firstSwitchOffBodyText: String,
    @get:JvmName("getAutoPayTermsAndConditionsLinkText")
    val autoPayTermsAndConditionsLinkText: String,
    @get:JvmName("getAddPaymentButtonText")
    val addPaymentButtonText: String,
    @get:JvmName("getAutoPayOffPrimaryButtonText")
    val autoPayOffPrimaryButtonText: String,
    @get:JvmName("getAutoPayOnPrimaryButtonText")
    val autoPayOnPrimaryButtonText: String,
    @get:JvmName("getSection2")
    val section2: String,
    @get:JvmName("getPaymentMethodTitle")
    val paymentMethodTitle: String,
    @get:JvmName("getChangePaymentLinkText")
    val changePaymentLinkText: String,
    @get:JvmName("getAddBillingAddressButtonText")
    val addBillingAddressButtonText: String,
    @get:JvmName("getAddressVerifiedText")
    val addressVerifiedText: String,
    @get:JvmName("getBillingAddressTitleText")
    val billingAddressTitleText: String,
    @get:JvmName("getGooglePayIconContent")
    val googlePayIconContent: String,
    @get:JvmName("getSelectSwitchingPaymentTitle")
    val selectSwitchingPaymentTitle: String,
    @get:JvmName("getSelectSwitchingPaymentCard")
    val selectSwitchingPaymentCard: String,
    val bannerMessageText: String?,
    val bannerButtonText: String?,
    val addOrEditBillingAddressPage: AddOrEditBillingAddressPage,
    val zeroDueAutoPayOnEligibleTitle: String,
    @get:JvmName("getZeroDueAutoPayOnEligibleSubtitle")
    val zeroDueAutoPayOnEligibleSubtitle: String,
    @get:JvmName("getZeroDueAutoPayOnNotEligibleTitle")
    val zeroDueAutoPayOnNotEligibleTitle: String,
    @get:JvmName("getZeroDueAutoPayOnNotEligibleSubtitle")
    val zeroDueAutoPayOnNotEligibleSubtitle: String,
    val amountDueAutoPayOnEligibleTitle: String,
    val amountDueAutoPayOnEligibleSubtitle: String,
    val amountDueAutoPayOnNotEligibleTitle: String,
    val amountDueAutoPayOnNotEligibleSubtitle: String,
    val amountDueAutoPayOffTitle: String,
    val amountDueAutoPayOffSubtitle: String,
    @get:JvmName("getPaymentMethodSummaryTitle")
    val paymentMethodSummaryTitle: String,
    @get:JvmName("getPaymentMethodSummaryEditButtonText")
    val paymentMethodSummaryEditButtonText: String,
    @get:JvmName("getPaymentMethodSummarySubtitle")
    val paymentMethodSummarySubtitle: String,
    @get:JvmName("getPaymentMethodSummaryIsEligibleText")
    val paymentMethodSummaryIsEligibleText: String,
    @get:JvmName("getPaymentMethodSummaryIsNotEligibleText")
    val paymentMethodSummaryIsNotEligibleText: String,
    @get:JvmName("getPaymentMethodSummarySeeDetailsButtonText")
    val paymentMethodSummarySeeDetailsButtonText: String,
    val billingTitle: String,
    val billingTitleEditButtonText: String,
    val billingSubtitle: String,
    val addressVerificationText: String,
    val billingSummaryPrimaryButtonText: String,
    val optOutAutoPayTitle: String,
    val optOutAutoPaySubtitle: String,
    @get:JvmName("getOptOutAutoPayPrimaryButtonText")
    val optOutAutoPayPrimaryButtonText: String,
    @get:JvmName("getOptOutAutoPaySecondaryButtonText")
    val optOutAutoPaySecondaryButtonText: String,
    @get:JvmName("getNotEligibleFlowTitle")
    val notEligibleFlowTitle: String,
    @get:JvmName("getNotEligibleFlowSubtitle")
    val notEligibleFlowSubtitle: String,
    @get:JvmName("getNotEligibleFlowPrimaryButtonText")
    val notEligibleFlowPrimaryButtonText: String,
    @get:JvmName("getNotEligibleFlowSecondaryButtonText")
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
) {
    // This folds every constructor property into the hash, each exactly once and in declaration
    // order. The data-class equals compares those same properties, so equal instances always hash
    // equal. A property added to the constructor but not here still keeps that rule, because equal
    // instances already agree on it. It is just left out of the hash.
    override fun hashCode(): Int {
        // The fold is seeded with the first property's hash rather than zero. That way the first
        // property is multiplied by 31 like the rest on every later step.
        var result = titleAutoPay.hashCode()
        // Each step multiplies by 31 and adds the next hash. Int overflow wraps silently, which is
        // expected here. For two fields holding "a" (97) and "b" (98), the result is 31 * 97 + 98
        // = 3105. Swapped, it is 31 * 98 + 97 = 3135, so reordering these lines changes every hash
        // value.
        result = 31 * result + subtitleAutoPay.hashCode()
        result = 31 * result + titleBilling.hashCode()
        result = 31 * result + subtitleBilling.hashCode()
        result = 31 * result + section1.hashCode()
        result = 31 * result + switchOnLabelText.hashCode()
        result = 31 * result + firstSwitchOnBodyText.hashCode()
        result = 31 * result + secondSwitchOnBodyText.hashCode()
        result = 31 * result + switchOffLabelText.hashCode()
        result = 31 * result + secondSwitchOffBodyText01.hashCode()
        result = 31 * result + secondSwitchOffBodyText02.hashCode()
        result = 31 * result + secondSwitchOffBodyText03.hashCode()
        result = 31 * result + firstSwitchOffBodyText.hashCode()
        result = 31 * result + autoPayTermsAndConditionsLinkText.hashCode()
        result = 31 * result + addPaymentButtonText.hashCode()
        result = 31 * result + autoPayOffPrimaryButtonText.hashCode()
        result = 31 * result + autoPayOnPrimaryButtonText.hashCode()
        result = 31 * result + section2.hashCode()
        result = 31 * result + paymentMethodTitle.hashCode()
        result = 31 * result + changePaymentLinkText.hashCode()
        result = 31 * result + addBillingAddressButtonText.hashCode()
        result = 31 * result + addressVerifiedText.hashCode()
        result = 31 * result + billingAddressTitleText.hashCode()
        result = 31 * result + googlePayIconContent.hashCode()
        result = 31 * result + selectSwitchingPaymentTitle.hashCode()
        result = 31 * result + selectSwitchingPaymentCard.hashCode()
        // A null banner text contributes 0 to the hash instead of throwing. equals still separates
        // null from any non-null value.
        result = 31 * result + (bannerMessageText?.hashCode() ?: 0)
        result = 31 * result + (bannerButtonText?.hashCode() ?: 0)
        // This delegates to the nested page's own hashCode. The result stays consistent with
        // equals only as far as that type's hashCode and equals agree.
        result = 31 * result + addOrEditBillingAddressPage.hashCode()
        result = 31 * result + zeroDueAutoPayOnEligibleTitle.hashCode()
        result = 31 * result + zeroDueAutoPayOnEligibleSubtitle.hashCode()
        result = 31 * result + zeroDueAutoPayOnNotEligibleTitle.hashCode()
        result = 31 * result + zeroDueAutoPayOnNotEligibleSubtitle.hashCode()
        result = 31 * result + amountDueAutoPayOnEligibleTitle.hashCode()
        result = 31 * result + amountDueAutoPayOnEligibleSubtitle.hashCode()
        result = 31 * result + amountDueAutoPayOnNotEligibleTitle.hashCode()
        result = 31 * result + amountDueAutoPayOnNotEligibleSubtitle.hashCode()
        result = 31 * result + amountDueAutoPayOffTitle.hashCode()
        result = 31 * result + amountDueAutoPayOffSubtitle.hashCode()
        result = 31 * result + paymentMethodSummaryTitle.hashCode()
        result = 31 * result + paymentMethodSummaryEditButtonText.hashCode()
        result = 31 * result + paymentMethodSummarySubtitle.hashCode()
        result = 31 * result + paymentMethodSummaryIsEligibleText.hashCode()
        result = 31 * result + paymentMethodSummaryIsNotEligibleText.hashCode()
        result = 31 * result + paymentMethodSummarySeeDetailsButtonText.hashCode()
        result = 31 * result + billingTitle.hashCode()
        result = 31 * result + billingTitleEditButtonText.hashCode()
        result = 31 * result + billingSubtitle.hashCode()
        result = 31 * result + addressVerificationText.hashCode()
        result = 31 * result + billingSummaryPrimaryButtonText.hashCode()
        result = 31 * result + optOutAutoPayTitle.hashCode()
        result = 31 * result + optOutAutoPaySubtitle.hashCode()
        result = 31 * result + optOutAutoPayPrimaryButtonText.hashCode()
        result = 31 * result + optOutAutoPaySecondaryButtonText.hashCode()
        result = 31 * result + notEligibleFlowTitle.hashCode()
        result = 31 * result + notEligibleFlowSubtitle.hashCode()
        result = 31 * result + notEligibleFlowPrimaryButtonText.hashCode()
        result = 31 * result + notEligibleFlowSecondaryButtonText.hashCode()
        result = 31 * result + notEligibleChangeTitle.hashCode()
        result = 31 * result + notEligibleChangeSubtitle.hashCode()
        result = 31 * result + notEligibleChangePrimaryButtonText.hashCode()
        result = 31 * result + notEligibleChangeSecondaryButtonText.hashCode()
        result = 31 * result + autoPayEnabledTitle.hashCode()
        result = 31 * result + autoPayEnabledSubtitle.hashCode()
        result = 31 * result + autoPayEnabledSubtitleV2.hashCode()
        result = 31 * result + autoPayEnabledPrimaryButtonText.hashCode()
        result = 31 * result + autoPayIntentTitle.hashCode()
        result = 31 * result + autoPayIntentSubTitle.hashCode()
        result = 31 * result + autoPayIntentSubTitleV2.hashCode()
        result = 31 * result + autoPayIntentText.hashCode()
        result = 31 * result + autoPayIntentTermsAndConditionsLinkText.hashCode()
        result = 31 * result + autoPayIntentPrimaryButtonText.hashCode()
        result = 31 * result + autoPayIntentSecondaryButtonText.hashCode()
        return result
    }
}
