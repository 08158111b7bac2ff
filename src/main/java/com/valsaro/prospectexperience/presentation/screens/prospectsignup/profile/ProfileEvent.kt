/*
 * Defines the closed set of events for the profile signup view models, so a when over ProfileEvent
 * can be exhaustive. Field edits are data classes carrying the new value, and each is paired with
 * a data-free focus object. Button and navigation events are plain classes, and some carry a
 * callback or flags.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile

import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState

sealed class ProfileEvent {
    /**
     * These are plain classes, not objects or data classes, so each instance compares equal only
     * to itself.
     */
    class OnClick : ProfileEvent()
    class OnContinueBtnClicked: ProfileEvent()
    /**
     * Carries the navigation callback. animate and skipValidation are separate flags, defaulting to
     * true and false.
     */
    class OnNavigateNext(
        val onNavigateToNext: (NetworkPassProfileData) -> Unit,
        val animate: Boolean = true,
        val skipValidation: Boolean = false
    ) : ProfileEvent()

    class OnNavigateBusiness : ProfileEvent()
    /**
     * Each changed event carries the field's new text, and data class equality compares that
     * value.
     */
    data class OnFirstNameChanged(val firstName: String) : ProfileEvent()
    /**
     * A focus change carries no data, so one shared object stands for every occurrence.
     */
    object OnFirstNameFocusChanged : ProfileEvent()
    data class OnMiChanged(val middleInitial: String) : ProfileEvent()
    object OnMiFocusChanged : ProfileEvent()
    data class OnLastNameChanged(val lastName: String) : ProfileEvent()
    object OnLastNameFocusChanged : ProfileEvent()
    data class OnEmailChanged(val email: String) : ProfileEvent()
    object OnEmailFocusChanged : ProfileEvent()
    data class OnPhoneNumberChanged(val phoneNumber: String) : ProfileEvent()
    object OnPhoneNumberFocusChanged : ProfileEvent()

    data class OnBusinessNameChanged(val name: String) : ProfileEvent()
    object OnBusinessNameFocusChanged : ProfileEvent()
    data class OnBusinessEmailChanged(val email: String) : ProfileEvent()
    object OnBusinessEmailFocusChanged : ProfileEvent()
    data class OnBusinessPhoneChanged(val phone: String) : ProfileEvent()
    object OnBusinessPhoneFocusChanged : ProfileEvent()
    /**
     * Carries both the selected index and its text.
     */
    data class OnBusinessTypeChanged(val businessTypeIndex: Int, val businessType: String) :
        ProfileEvent()
    data class OnBusinessSizeChanged(val businessSizeIndex: Int, val businessSize: String) :
        ProfileEvent()

    /**
     * With no arguments this means accepted and not dismissed. The two flags are independent, so
     * any combination can be passed.
     */
    class OnPrivacyNoticeBtnClicked(val accepted: Boolean = true, val dismissed: Boolean = false) :
        ProfileEvent()

    /**
     * Wraps a state object from the profileAddressDetails package for bottom sheet updates.
     */
    data class UpDateBottomSheetData(
        val addressProfileDetailsState: AddressProfileDetailsState
    ) : ProfileEvent()
}
