/*
 * Closes the deposit bottom sheet by setting the shared open flag to false; it is the dismiss
 * counterpart of the tap handler that sets the flag to true.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class DepositAmountViewLambda41(private val isDepositBottomSheetOpen: MutableState<Boolean>) :
    Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        isDepositBottomSheetOpen.value = false
    }
}
