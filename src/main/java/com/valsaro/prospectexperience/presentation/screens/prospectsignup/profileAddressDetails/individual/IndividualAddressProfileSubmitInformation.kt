/*
 * Builds a trial offer eligibility request from the current view model state and sends it,
 * forwarding results to the view model's handlers. submit reads the profile data and the E911
 * address from model.state, trims every text field, and turns the displayed business type and size
 * strings into their trial sign-up equivalents. It then collects the use case flow: failures go to
 * handleSubmitInformationError with onError, and emitted values go to an
 * EligibilityResponseCollector, which receives navigateNext. handleSubmitInformationCompletion
 * runs once the flow ends.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.domain.model.NpProfileModel
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.request.model.AddressDetail
import com.valsaro.prospectexperience.domain.model.request.trial.BusinessInfo
import com.valsaro.prospectexperience.domain.model.request.trial.ContactInfo
import com.valsaro.prospectexperience.domain.model.request.trial.TrialOfferEligibilityRequest
import com.valsaro.prospectexperience.domain.utils.extensions.toData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion

/**
 * Submit Information Handler for [IndividualAddressProfileViewModel]
 */
internal class IndividualAddressProfileSubmitInformation(
    private val model: IndividualAddressProfileViewModel,
    private val onError: (BFFException) -> Unit,
    private val navigateNext: (NpProfileModel) -> Unit
) {
    /**
     * Suspends until the eligibility flow completes, so the caller's coroutine stays busy for the
     * whole request.
     */
    suspend fun submit() {
        // When networkPassProfileData is null, the phone, all contact names, the email and the
        // business block all become null, but the request is still sent.
        val data = model.state.value.profileAddressData.networkPassProfileData
        val phone = data?.phoneNumber?.trim()
        val firstName = data?.firstName?.trim()
        val middleName = data?.middleName?.trim()
        val familyName = data?.lastName?.trim()
        val email = data?.email?.trim()
        val contact = ContactInfo(firstName, middleName, familyName, email)
        // The E911 address lines are read without null checks, so the required address fields are
        // always present. Only addressLine2 and zipCodeExtension may be null.
        val address1 = model.state.value.profileAddressData.e911Address.addressLine1.trim()
        val address2 = model.state.value.profileAddressData.e911Address.addressLine2?.trim()
        val city = model.state.value.profileAddressData.e911Address.city.trim()
        val state = model.state.value.profileAddressData.e911Address.state.trim()
        val zipCode = model.state.value.profileAddressData.e911Address.zipCode.trim()
        val zipCodeExtension = model.state.value.profileAddressData.e911Address.zipCodeExtension?.trim()
        val address = AddressDetail(
            addressLine1 = address1,
            addressLine2 = address2,
            city = city,
            state = state,
            zipCode = zipCode,
            zipCodeExtension = zipCodeExtension
        )
        // business stays null when either the profile data or its businessDetails is missing.
        val business = data?.businessDetails?.let {
            val businessName = it.businessName?.trim()
            var businessType: String? = it.businessType
            // Map the displayed business type to the value expected by the trial sign-up request
            businessType = businessType?.let { type ->
                when (type) {
                    // The stored value is matched against localized text from languageService. A
                    // null type stays null, while a non-null type that matches none of the three
                    // labels is sent as an empty string. For example, a type typed in by hand
                    // becomes "".
                    model.languageService.getFormattedString(R.string.hotspot_business_single) -> model.languageService.getFormattedString(
                        R.string.trial_signup_business_single
                    )

                    model.languageService.getFormattedString(R.string.hotspot_business_board_members) -> model.languageService.getFormattedString(
                        R.string.trial_signup_business_board_members
                    )

                    model.languageService.getFormattedString(R.string.hotspot_business_authorized_users) -> model.languageService.getFormattedString(
                        R.string.trial_signup_business_authorized_users
                    )

                    else -> ""
                }
            }
            // businessSize follows the same rule over five size labels: null stays null, and an
            // unmatched value becomes "".
            var businessSize: String? = it.businessSize
            // Map the displayed business size to the value expected by the trial sign-up request
            businessSize = businessSize?.let { size ->
                when (size) {
                    model.languageService.getFormattedString(R.string.hotspot_business_size_one) -> model.languageService.getFormattedString(
                        R.string.trial_signup_business_size_one
                    )
                    model.languageService.getFormattedString(R.string.hotspot_business_size_two) -> model.languageService.getFormattedString(
                        R.string.trial_signup_business_size_two
                    )
                    model.languageService.getFormattedString(R.string.hotspot_business_size_three) -> model.languageService.getFormattedString(
                        R.string.trial_signup_business_size_three
                    )
                    model.languageService.getFormattedString(R.string.hotspot_business_size_four) -> model.languageService.getFormattedString(
                        R.string.trial_signup_business_size_four
                    )
                    model.languageService.getFormattedString(R.string.hotspot_business_size_five) -> model.languageService.getFormattedString(
                        R.string.trial_signup_business_size_five
                    )
                    else -> ""
                }
            }
            // The trimmed businessName is passed as companyName, and the mapped size is passed as
            // prospectOrganizationSize.
            BusinessInfo(
                companyName = businessName,
                prospectOrganizationSize = businessSize,
                businessType = businessType
            )
        }
        // catch comes before onCompletion, so an error is handled by the view model and
        // onCompletion still runs afterwards. Completion handling therefore happens after both
        // success and failure.
        model.trialUseCase
            .getTrialOfferEligibility(TrialOfferEligibilityRequest(phone, address, contact, business))
            .toData()
            .catch { model.handleSubmitInformationError(it, onError) }
            .onCompletion { model.handleSubmitInformationCompletion() }
            .collect(EligibilityResponseCollector(model, navigateNext))
    }
}
