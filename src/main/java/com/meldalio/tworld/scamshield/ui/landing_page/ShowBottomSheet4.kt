/*
 * Wraps the ShowBottomSheet composable in a class, so its four inputs are captured at construction
 * and supplied later by a no-argument invoke. The values are forwarded unchanged and in the same
 * order.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import androidx.compose.runtime.Composable

internal class ShowBottomSheet4(
    private val handleAction: (ScamShieldLandingPageEvent) -> Unit,
    private val ssValues: ScamShieldValues,
    private val mergedCallLogList: List<CallLogModelWithProfilePic>,
    private val uiState: ScamShieldLandingPageState
) {
    @Composable
    operator fun invoke() {
        ShowBottomSheet(
            handleAction,
            ssValues,
            mergedCallLogList,
            uiState
        )
    }
}
