/*
 * Suspending action setting the captured showFindMyDevice state to true;
 * ShowFindMyDeviceBottomSheetLambda2 is the counterpart that writes false.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ShowFindMyDeviceBottomSheetLambda1_1(
    private val showFindMyDevice: MutableState<Boolean>,
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        showFindMyDevice.value = true
    }
}
