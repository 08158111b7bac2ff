package com.valsaro.prospectexperience.presentation.analytics

/**
 * Every nested object is a memberless singleton named after a sign-up screen or control. The
 * comments group them by screen, but order alone ties each one to its group.
 */
class NPSignUpAnalyticsConstants {

    /**
     * Has no members, so sign-up action strings come from NPAnalyticsConstants.EventAction.
     */
    object NPSignUpEventActions

    // Enter Profile Details Screen
    object EnterProfileDetailsScreenATT

    // Profile Details Continue Button (CTA)
    object ProfileDetailsContinueButtonATT

    // Privacy Notice (Profile Details Screen)
    object ProfilePrivacyNoticeATT

    // Privacy Notice Modal
    object ModalPrivacyNoticeATT

    /**
     * Grouped with the privacy notice entries only by position.
     */
    object ProfileHelpIconATT

    object EditButtonATT

    // Profile Details Modal Screen
    object ProfileDetailsModalATT

    object HelpButtonATT

    // Street Address Screen
    object StreetAddressScreenATT

    // Address Continue Button
    object AddressContinueButtonATT

    /**
     * These address entries carry no heading of their own; they follow the street address screen
     * entries by order only.
     */
    object AddressPrivacyNoticeButtonATT

    object DetailsHelpButtonATT

    object AddressDetailsModalATT

    object EditAddressButtonATT

    object UseThisAddressButtonATT

    object UseTheseDetailsButtonATT

    object ModalAddressPrivacyNoticeATT

    object EditBusinessAddressModalATT

    object BusinessUpdateModalATT

    object CustomerTypeHelpButtonATT

    object Setup5GNetworkPassButtonATT

    // Enter Business Details
    object EnterBusinessDetailsScreenATT

    object BusinessDetailsContinueButtonATT

    object BusinessPrivacyNoticeATT

    object BusinessPrivacyNoticeButtonATT

    object BusinessPrivacyNoticeModalATT

    object BusinessSetup5GNetworkPassButtonATT
    // Business Profile Details Bottom Sheet

    object BusinessProfileDetailsBottomSheetATT

    object BusinessProfileDetailsHelpButtonATT

    // Edit Profile Details

    object BusinessEditProfileButtonATT

    // Business Address Bottom Sheet

    object BusinessAddressBottomSheetUseThisDetails

    object BusinessAddressBottomSheetPrivacyNoticeATT

    // Edit Business Address

    object BusinessEditAddressButtonATT

    // Use These Details

    object BusinessUseTheseDetailsButtonATT

    // Business Address Screen
    object BusinessAddressScreenATT

    object BusinessAddressContinueButtonATT

    // Business Are Your Details Correct Screen

    object BusinessAreYourDetailsCorrectScreenATT

    object BusinessAreYourDetailsCorrectHelpButtonATT

    object DetailsCorrectPrivacyNoticeATT

    // You Did It! Screen

    object YouDidItHelpButtonATT

    object AreYourDetailsCorrectScreenATT

}
