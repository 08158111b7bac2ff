/*
 * Events for the BYOD selection screen: data loading, login validation, navigation, option changes
 * and continuing.
 */
package com.valsaro.feature.commerce.ui.byod

sealed class ByodSelectionEvent {
    object GetInitialData : ByodSelectionEvent()
    object ValidateLogin : ByodSelectionEvent()
    object OnBackClick : ByodSelectionEvent()

    class UpdateByodSelectionOption(val selectionOption: ByodActivatingOption) :
        ByodSelectionEvent()

    object OnContinueClick : ByodSelectionEvent()
}
