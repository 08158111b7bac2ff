package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.Serializable

/**
 * Serialized shape of this content: each constructor property's name is its key, because no
 * property carries a serial name. Renaming a parameter therefore changes the key expected in the
 * input. No property has a default, so every key must be present when decoding, and a missing key
 * fails the whole object. The two banner fields are the only ones that accept a null value.
 */
@Serializable
class PaymentAEMContent(
    private val titleAutoPay: String,
    private val subtitleAutoPay: String,
    private val titleBilling: String,
    private val subtitleBilling: String,
    private val section1: String,
    private val switchOnLabelText: String,
    private val firstSwitchOnBodyText: String,
    private val secondSwitchOnBodyText: String,
    private val switchOffLabelText: String,
    private val secondSwitchOffBodyText01: String,
    private val secondSwitchOffBodyText02: String,
    private val secondSwitchOffBodyText03: String,
    private val firstSwitchOffBodyText: String,
    private val autoPayTermsAndConditionsLinkText: String,
    private val addPaymentButtonText: String,
    private val autoPayOffPrimaryButtonText: String,
    private val autoPayOnPrimaryButtonText: String,
    private val section2: String,
    private val paymentMethodTitle: String,
    private val changePaymentLinkText: String,
    private val addBillingAddressButtonText: String,
    private val addressVerifiedText: String,
    private val billingAddressTitleText: String,
    private val googlePayIconContent: String,
    private val selectSwitchingPaymentTitle: String,
    private val selectSwitchingPaymentCard: String,
    private val bannerMessageText: String?,
    private val bannerButtonText: String?,
    private val addOrEditBillingAddressPage: AddOrEditBillingAddressPage,
    private val zeroDueAutoPayOnEligibleTitle: String,
    private val zeroDueAutoPayOnEligibleSubtitle: String,
    private val zeroDueAutoPayOnNotEligibleTitle: String,
    private val zeroDueAutoPayOnNotEligibleSubtitle: String,
    private val amountDueAutoPayOnEligibleTitle: String,
    private val amountDueAutoPayOnEligibleSubtitle: String,
    private val amountDueAutoPayOnNotEligibleTitle: String,
    private val amountDueAutoPayOnNotEligibleSubtitle: String,
    private val amountDueAutoPayOffTitle: String,
    private val amountDueAutoPayOffSubtitle: String,
    private val paymentMethodSummaryTitle: String,
    private val paymentMethodSummaryEditButtonText: String,
    private val paymentMethodSummarySubtitle: String,
    private val paymentMethodSummaryIsEligibleText: String,
    private val paymentMethodSummaryIsNotEligibleText: String,
    private val paymentMethodSummarySeeDetailsButtonText: String,
    private val billingTitle: String,
    private val billingTitleEditButtonText: String,
    private val billingSubtitle: String,
    private val addressVerificationText: String,
    private val billingSummaryPrimaryButtonText: String,
    private val optOutAutoPayTitle: String,
    private val optOutAutoPaySubtitle: String,
    private val optOutAutoPayPrimaryButtonText: String,
    private val optOutAutoPaySecondaryButtonText: String,
    private val notEligibleFlowTitle: String,
    private val notEligibleFlowSubtitle: String,
    private val notEligibleFlowPrimaryButtonText: String,
    private val notEligibleFlowSecondaryButtonText: String,
    private val notEligibleChangeTitle: String,
    private val notEligibleChangeSubtitle: String,
    private val notEligibleChangePrimaryButtonText: String,
    private val notEligibleChangeSecondaryButtonText: String,
    private val autoPayEnabledTitle: String,
    private val autoPayEnabledSubtitle: String,
    private val autoPayEnabledSubtitleV2: String,
    private val autoPayEnabledPrimaryButtonText: String,
    private val autoPayIntentTitle: String,
    private val autoPayIntentSubTitle: String,
    private val autoPayIntentSubTitleV2: String,
    private val autoPayIntentText: String,
    private val autoPayIntentTermsAndConditionsLinkText: String,
    private val autoPayIntentPrimaryButtonText: String,
    private val autoPayIntentSecondaryButtonText: String
) {
    // Two instances are equal only when every constructor property matches, including the nested
    // page. A property added to the constructor must also be compared here. Otherwise instances
    // that differ only in the new field still compare equal.
    override fun equals(other: Any?): Boolean {
        // Identity shortcut: the same instance is equal to itself without walking the long field
        // list.
        if (this === other) return true
        // The class is final, so this type check admits only PaymentAEMContent itself. Subclass
        // instances cannot make equality asymmetric.
        if (other !is PaymentAEMContent) return false

        // The comparisons follow constructor order, so a missing field is easy to spot by checking
        // the two lists side by side. The first mismatch returns false and skips the remaining
        // checks.
        if (titleAutoPay != other.titleAutoPay) return false
        if (subtitleAutoPay != other.subtitleAutoPay) return false
        if (titleBilling != other.titleBilling) return false
        if (subtitleBilling != other.subtitleBilling) return false
        if (section1 != other.section1) return false
        if (switchOnLabelText != other.switchOnLabelText) return false
        if (firstSwitchOnBodyText != other.firstSwitchOnBodyText) return false
        if (secondSwitchOnBodyText != other.secondSwitchOnBodyText) return false
        if (switchOffLabelText != other.switchOffLabelText) return false
        if (secondSwitchOffBodyText01 != other.secondSwitchOffBodyText01) return false
        if (secondSwitchOffBodyText02 != other.secondSwitchOffBodyText02) return false
        if (secondSwitchOffBodyText03 != other.secondSwitchOffBodyText03) return false
        if (firstSwitchOffBodyText != other.firstSwitchOffBodyText) return false
        if (autoPayTermsAndConditionsLinkText != other.autoPayTermsAndConditionsLinkText) return false
        if (addPaymentButtonText != other.addPaymentButtonText) return false
        if (autoPayOffPrimaryButtonText != other.autoPayOffPrimaryButtonText) return false
        if (autoPayOnPrimaryButtonText != other.autoPayOnPrimaryButtonText) return false
        if (section2 != other.section2) return false
        if (paymentMethodTitle != other.paymentMethodTitle) return false
        if (changePaymentLinkText != other.changePaymentLinkText) return false
        if (addBillingAddressButtonText != other.addBillingAddressButtonText) return false
        if (addressVerifiedText != other.addressVerifiedText) return false
        if (billingAddressTitleText != other.billingAddressTitleText) return false
        if (googlePayIconContent != other.googlePayIconContent) return false
        if (selectSwitchingPaymentTitle != other.selectSwitchingPaymentTitle) return false
        if (selectSwitchingPaymentCard != other.selectSwitchingPaymentCard) return false
        // On nullable strings, != treats two nulls as equal, and treats null and any text as
        // different. Content with no banner therefore equals other content with no banner.
        if (bannerMessageText != other.bannerMessageText) return false
        if (bannerButtonText != other.bannerButtonText) return false
        // This defers to the equals of AddOrEditBillingAddressPage. If that type compares by
        // reference, two separately decoded copies of identical content are unequal here.
        if (addOrEditBillingAddressPage != other.addOrEditBillingAddressPage) return false
        if (zeroDueAutoPayOnEligibleTitle != other.zeroDueAutoPayOnEligibleTitle) return false
        if (zeroDueAutoPayOnEligibleSubtitle != other.zeroDueAutoPayOnEligibleSubtitle) return false
        if (zeroDueAutoPayOnNotEligibleTitle != other.zeroDueAutoPayOnNotEligibleTitle) return false
        if (zeroDueAutoPayOnNotEligibleSubtitle != other.zeroDueAutoPayOnNotEligibleSubtitle) return false
        if (amountDueAutoPayOnEligibleTitle != other.amountDueAutoPayOnEligibleTitle) return false
        if (amountDueAutoPayOnEligibleSubtitle != other.amountDueAutoPayOnEligibleSubtitle) return false
        if (amountDueAutoPayOnNotEligibleTitle != other.amountDueAutoPayOnNotEligibleTitle) return false
        if (amountDueAutoPayOnNotEligibleSubtitle != other.amountDueAutoPayOnNotEligibleSubtitle) return false
        if (amountDueAutoPayOffTitle != other.amountDueAutoPayOffTitle) return false
        if (amountDueAutoPayOffSubtitle != other.amountDueAutoPayOffSubtitle) return false
        if (paymentMethodSummaryTitle != other.paymentMethodSummaryTitle) return false
        if (paymentMethodSummaryEditButtonText != other.paymentMethodSummaryEditButtonText) return false
        if (paymentMethodSummarySubtitle != other.paymentMethodSummarySubtitle) return false
        if (paymentMethodSummaryIsEligibleText != other.paymentMethodSummaryIsEligibleText) return false
        if (paymentMethodSummaryIsNotEligibleText != other.paymentMethodSummaryIsNotEligibleText) return false
        if (paymentMethodSummarySeeDetailsButtonText != other.paymentMethodSummarySeeDetailsButtonText) return false
        if (billingTitle != other.billingTitle) return false
        if (billingTitleEditButtonText != other.billingTitleEditButtonText) return false
        if (billingSubtitle != other.billingSubtitle) return false
        if (addressVerificationText != other.addressVerificationText) return false
        if (billingSummaryPrimaryButtonText != other.billingSummaryPrimaryButtonText) return false
        if (optOutAutoPayTitle != other.optOutAutoPayTitle) return false
        if (optOutAutoPaySubtitle != other.optOutAutoPaySubtitle) return false
        if (optOutAutoPayPrimaryButtonText != other.optOutAutoPayPrimaryButtonText) return false
        if (optOutAutoPaySecondaryButtonText != other.optOutAutoPaySecondaryButtonText) return false
        if (notEligibleFlowTitle != other.notEligibleFlowTitle) return false
        if (notEligibleFlowSubtitle != other.notEligibleFlowSubtitle) return false
        if (notEligibleFlowPrimaryButtonText != other.notEligibleFlowPrimaryButtonText) return false
        if (notEligibleFlowSecondaryButtonText != other.notEligibleFlowSecondaryButtonText) return false
        if (notEligibleChangeTitle != other.notEligibleChangeTitle) return false
        if (notEligibleChangeSubtitle != other.notEligibleChangeSubtitle) return false
        if (notEligibleChangePrimaryButtonText != other.notEligibleChangePrimaryButtonText) return false
        if (notEligibleChangeSecondaryButtonText != other.notEligibleChangeSecondaryButtonText) return false
        if (autoPayEnabledTitle != other.autoPayEnabledTitle) return false
        if (autoPayEnabledSubtitle != other.autoPayEnabledSubtitle) return false
        if (autoPayEnabledSubtitleV2 != other.autoPayEnabledSubtitleV2) return false
        if (autoPayEnabledPrimaryButtonText != other.autoPayEnabledPrimaryButtonText) return false
        if (autoPayIntentTitle != other.autoPayIntentTitle) return false
        if (autoPayIntentSubTitle != other.autoPayIntentSubTitle) return false
        if (autoPayIntentSubTitleV2 != other.autoPayIntentSubTitleV2) return false
        if (autoPayIntentText != other.autoPayIntentText) return false
        if (autoPayIntentTermsAndConditionsLinkText != other.autoPayIntentTermsAndConditionsLinkText) return false
        if (autoPayIntentPrimaryButtonText != other.autoPayIntentPrimaryButtonText) return false
        if (autoPayIntentSecondaryButtonText != other.autoPayIntentSecondaryButtonText) return false

        // Reached only after every field has matched.
        return true
    }

    // Each getter returns its stored value unchanged, with no fallback or formatting. An empty
    // string from the source reaches the caller as an empty string.
    fun getAutoPayOnPrimaryButtonText(): String {
        return autoPayOnPrimaryButtonText
    }

    fun getAutoPayOffPrimaryButtonText(): String {
        return autoPayOffPrimaryButtonText
    }

    fun getAddPaymentButtonText(): String {
        return addPaymentButtonText
    }

    fun getAutoPayTermsAndConditionsLinkText(): String {
        return autoPayTermsAndConditionsLinkText
    }

    fun getZeroDueAutoPayOnEligibleTitle(): String {
        return zeroDueAutoPayOnEligibleTitle
    }

    fun getZeroDueAutoPayOnEligibleSubtitle(): String {
        return zeroDueAutoPayOnEligibleSubtitle
    }

    fun getZeroDueAutoPayOnNotEligibleTitle(): String {
        return zeroDueAutoPayOnNotEligibleTitle
    }

    fun getZeroDueAutoPayOnNotEligibleSubtitle(): String {
        return zeroDueAutoPayOnNotEligibleSubtitle
    }

    fun getAmountDueAutoPayOnEligibleTitle(): String {
        return amountDueAutoPayOnEligibleTitle
    }

    fun getAmountDueAutoPayOnEligibleSubtitle(): String {
        return amountDueAutoPayOnEligibleSubtitle
    }

    fun getAmountDueAutoPayOnNotEligibleTitle(): String {
        return amountDueAutoPayOnNotEligibleTitle
    }

    fun getAmountDueAutoPayOnNotEligibleSubtitle(): String {
        return amountDueAutoPayOnNotEligibleSubtitle
    }

    fun getAmountDueAutoPayOffTitle(): String {
        return amountDueAutoPayOffTitle
    }

    fun getAmountDueAutoPayOffSubtitle(): String {
        return amountDueAutoPayOffSubtitle
    }

    fun getPaymentMethodSummaryTitle(): String {
        return paymentMethodSummaryTitle
    }

    fun getPaymentMethodSummaryEditButtonText(): String {
        return paymentMethodSummaryEditButtonText
    }

    fun getPaymentMethodSummarySubtitle(): String {
        return paymentMethodSummarySubtitle
    }

    fun getPaymentMethodSummaryIsNotEligibleText(): String {
        return paymentMethodSummaryIsNotEligibleText
    }

    fun getPaymentMethodSummaryIsEligibleText(): String {
        return paymentMethodSummaryIsEligibleText
    }

    fun getPaymentMethodSummarySeeDetailsButtonText(): String {
        return paymentMethodSummarySeeDetailsButtonText
    }

    fun getBillingTitle(): String {
        return billingTitle
    }

    fun getBillingTitleEditButtonText(): String {
        return billingTitleEditButtonText
    }

    fun getBillingSubtitle(): String {
        return billingSubtitle
    }

    fun getAddressVerificationText(): String {
        return addressVerificationText
    }

    fun getBillingSummaryPrimaryButtonText(): String {
        return billingSummaryPrimaryButtonText
    }

    fun getOptOutAutoPayTitle(): String {
        return optOutAutoPayTitle
    }

    fun getOptOutAutoPaySubtitle(): String {
        return optOutAutoPaySubtitle
    }

    fun getOptOutAutoPayPrimaryButtonText(): String {
        return optOutAutoPayPrimaryButtonText
    }

    fun getOptOutAutoPaySecondaryButtonText(): String {
        return optOutAutoPaySecondaryButtonText
    }

    fun getNotEligibleFlowTitle(): String {
        return notEligibleFlowTitle
    }

    fun getNotEligibleFlowSubtitle(): String {
        return notEligibleFlowSubtitle
    }

    fun getNotEligibleFlowPrimaryButtonText(): String {
        return notEligibleFlowPrimaryButtonText
    }

    fun getNotEligibleFlowSecondaryButtonText(): String {
        return notEligibleFlowSecondaryButtonText
    }

    fun getNotEligibleChangeTitle(): String {
        return notEligibleChangeTitle
    }

    fun getNotEligibleChangeSubtitle(): String {
        return notEligibleChangeSubtitle
    }

    fun getNotEligibleChangePrimaryButtonText(): String {
        return notEligibleChangePrimaryButtonText
    }

    fun getNotEligibleChangeSecondaryButtonText(): String {
        return notEligibleChangeSecondaryButtonText
    }

    fun getAutoPayEnabledTitle(): String {
        return autoPayEnabledTitle
    }

    fun getAutoPayEnabledSubtitle(): String {
        return autoPayEnabledSubtitle
    }

    fun getAutoPayEnabledSubtitleV2(): String {
        return autoPayEnabledSubtitleV2
    }

    fun getAutoPayEnabledPrimaryButtonText(): String {
        return autoPayEnabledPrimaryButtonText
    }

    fun getAutoPayIntentTitle(): String {
        return autoPayIntentTitle
    }

    fun getAutoPayIntentSubTitle(): String {
        return autoPayIntentSubTitle
    }

    fun getAutoPayIntentSubTitleV2(): String {
        return autoPayIntentSubTitleV2
    }

    fun getAutoPayIntentText(): String {
        return autoPayIntentText
    }

    fun getAutoPayIntentTermsAndConditionsLinkText(): String {
        return autoPayIntentTermsAndConditionsLinkText
    }

    fun getAutoPayIntentPrimaryButtonText(): String {
        return autoPayIntentPrimaryButtonText
    }

    fun getAutoPayIntentSecondaryButtonText(): String {
        return autoPayIntentSecondaryButtonText
    }

    fun getAddressVerifiedText(): String {
        return addressVerifiedText
    }

    fun getAddBillingAddressButtonText(): String {
        return addBillingAddressButtonText
    }

    // Returns the stored nested instance itself rather than a copy. Whatever that type allows to
    // change is shared with this content and affects its equality.
    fun getAddOrEditBillingAddressPage(): AddOrEditBillingAddressPage {
        return addOrEditBillingAddressPage
    }

    fun getBillingAddressTitleText(): String {
        return billingAddressTitleText
    }

    // May return null, unlike the other text getters. Callers must handle the case where no banner
    // text was supplied.
    fun getBannerMessageText(): String? {
        return bannerMessageText
    }

    // Nullable like the banner message. The two are decoded independently, so one can be null
    // while the other has text.
    fun getBannerButtonText(): String? {
        return bannerButtonText
    }

    fun getChangePaymentLinkText(): String {
        return changePaymentLinkText
    }

    fun getFirstSwitchOffBodyText(): String {
        return firstSwitchOffBodyText
    }

    fun getFirstSwitchOnBodyText(): String {
        return firstSwitchOnBodyText
    }

    // Returned as stored. This class applies no interpretation to the value.
    fun getGooglePayIconContent(): String {
        return googlePayIconContent
    }
}
