/*
 * Hides the upgrade-line bottom sheet by setting the open flag it holds to false.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.MutableState

internal class CloseUpgradeLineBottomSheetAction(
    private val openUpgradeLineBottomSheet: MutableState<Boolean>
) :
    () -> Unit {

    override fun invoke() {
        openUpgradeLineBottomSheet.value = false
    }
}
