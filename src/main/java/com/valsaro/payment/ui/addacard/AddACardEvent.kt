/*
 * Defines the closed set of events the add-a-card screen can send: focus changes, text edits,
 * dropdown and checkbox toggles, alert button clicks, address checks and navigation. Cases with no
 * payload are singleton objects. Cases that carry values are classes: data classes among them
 * compare by their fields, while plain classes compare by reference, so two OnCityChanged events
 * with the same text are unequal. Because the class is sealed, a `when` over it is exhaustive only
 * once every case here is handled.
 */
package com.valsaro.payment.ui.addacard

sealed class AddACardEvent {

    // region UI

    // region Toggles

    object OnOpenCloseDropdown : AddACardEvent()

    /**
     * state is nullable, so a handler must accept a selection that carries no value.
     */
    class OnStateSelected(
        val state: String?,
    ) : AddACardEvent()

    object NameOnCardFocusChanged : AddACardEvent()
    object OnAddressFocusChanged : AddACardEvent()
    object OnApartmentFocusChanged : AddACardEvent()
    object OnCityFocusChanged : AddACardEvent()
    object OnStateFocusChanged : AddACardEvent()
    object OnZipcodeFocusChanged : AddACardEvent()
    object OnLastNameFocusChanged : AddACardEvent()
    object OnFirstNameFocusChanged : AddACardEvent()
    object OnExpirationDateFocusChanged : AddACardEvent()
    object OnCVVChangedFocusChanged : AddACardEvent()
    object OnCardNumberFocusChanged : AddACardEvent()
    object OnNickNameFocusChanged : AddACardEvent()
    object OnContinueClicked : AddACardEvent()

    // endregion

    // region Editing & Save

    class OnUpdateAddressFields(
        val id: String,
    ) : AddACardEvent()

    /**
     * A plain class with no fields and no equals override, so each instance is distinct, unlike
     * the object cases.
     */
    class OnVerifyAddresses : AddACardEvent()

    /**
     * One Boolean covers both outcomes here, while OnErrorAlertNegCtaClick is a separate object
     * with no payload.
     */
    class OnErrorAlertPosCtaClick(val isPositive: Boolean) : AddACardEvent()

    object OnErrorAlertNegCtaClick : AddACardEvent()

    // Carries no context; every instance is equal to every other.
    class OnBackClicked : AddACardEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is OnBackClicked
        }

        override fun hashCode(): Int = throw NullPointerException()

        override fun toString(): String = "OnBackClicked(context=null)"
    }

    object ShowDeleteBankCardAlert : AddACardEvent()

    data class ShowCVVHelpBottomSheet(
        val isShowCVVHelpBottomSheet: Boolean,
    ) : AddACardEvent()

    // endregion

    // region Text Changes

    data class OnCardNumberChanged(val updatedText: String) : AddACardEvent()

    /**
     * updatedText defaults to an empty string, so this event can be sent without text;
     * OnCardNumberChanged has no such default.
     */
    data class OnCardNumberEdited(val updatedText: String = "") : AddACardEvent()

    data class OnExpirationDateChanged(val updatedText: String) : AddACardEvent()

    data class OnCVVChanged(val updatedText: String) : AddACardEvent()

    data class NameOnCardChanged(val updatedText: String) : AddACardEvent()

    data class OnNickNameChanged(val updatedText: String) : AddACardEvent()

    data class OnFirstNameChanged(val updatedText: String) : AddACardEvent()

    data class OnLastNameChanged(val updatedText: String) : AddACardEvent()

    class OnAddressChanged(val address: String?) : AddACardEvent()

    class OnApartmentChanged(val apartment: String?) : AddACardEvent()

    class OnCityChanged(val city: String?) : AddACardEvent()

    data class OnZipcodeChanged(val updatedText: String) : AddACardEvent()

    // endregion

    // endregion

    // region Toggles

    data class UseAsPaymentAddress(
        val isSelected: Boolean,
    ) : AddACardEvent()

    data class SaveMyWalletSelected(
        val isSelected: Boolean,
    ) : AddACardEvent()

    data class SaveDefaultSelected(
        val isSelected: Boolean,
    ) : AddACardEvent()
// endregion
}
