/*
 * Stores the action handler, ScamShieldValues and user number, so that ShowBottomSheetDetail can
 * be composed again later from this object alone, without the caller passing those arguments
 * again.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.runtime.Composable
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues

class ShowBottomSheetDetailUpdate(
    private val handleAction: (ScamShieldCallDetailEvent) -> Unit,
    private val ssValues: ScamShieldValues,
    private val userNumber: String,
) {
    /**
     * Reruns ShowBottomSheetDetail with the captured arguments.
     */
    @Composable
    operator fun invoke() {
        ShowBottomSheetDetail(handleAction, ssValues, userNumber)
    }
}
