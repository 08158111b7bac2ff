/*
 * Lists the events the upgrade line bottom sheet can raise as a sealed hierarchy, so a `when` over
 * them can be exhaustive without an else branch; all but one are argument-free singletons, and
 * only the option-selected event carries a value.
 */
package com.valsaro.commerce.presentation.screens.shoplanding.bottomsheet.upgradelineselector

sealed class UpgradeBottomSheetEvent {
    data object OnAccountProfileClicked : UpgradeBottomSheetEvent()
    data object GetLineDetail : UpgradeBottomSheetEvent()
    data object OnContinueWithPdpUpgradeClicked : UpgradeBottomSheetEvent()
    data object OnContinueWithPlpUpgradeClicked : UpgradeBottomSheetEvent()
    data object OnAddALineInsteadClicked : UpgradeBottomSheetEvent()
    data class OnUpgradeLineOptionSelected(val index: Int) : UpgradeBottomSheetEvent()
}
