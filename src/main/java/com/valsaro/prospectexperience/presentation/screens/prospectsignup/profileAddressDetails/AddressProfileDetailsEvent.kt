/*
 * Defines the closed set of actions on the address and profile details screen, so a when over them
 * can be exhaustive.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails

import com.valsaro.prospectexperience.domain.model.NpProfileModel
import com.valsaro.prospectexperience.domain.model.exception.BFFException

sealed class AddressProfileDetailsEvent {

    class EditAddressButtonClick(val address : String) : AddressProfileDetailsEvent()
    class EditProfileButtonClick(val profile : String) : AddressProfileDetailsEvent()
    class PrivacyNoticeButtonClick(val privacyNotice : String) : AddressProfileDetailsEvent()
    data object OnNavigateBusiness : AddressProfileDetailsEvent()
    /**
     * Carries its own success and failure callbacks, so the handler answers with either an
     * NpProfileModel or a BFFException.
     */
    class OnNavigateNext(
        val navigateNext: (NpProfileModel) -> Unit,
        val value: String,
        val onError: (BFFException) -> Unit,
    ) : AddressProfileDetailsEvent()
}
