/*
 * Click handler with no arguments that marks the plan detail bottom sheet as open and then sends
 * OnPlanDetailClick with the stored journey type through onEvent.
 */
package com.valsaro.feature.commerce.ui.yourplan

import androidx.compose.runtime.MutableState
import com.valsaro.feature.commerce.ui.imei.AALJourneyType

internal class PlanDetailClickLambda(
    private val onEvent: (YourPlanEvent) -> Unit,
    private val aalJourneyType: AALJourneyType,
    private val isPlanDetailBottomSheetOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The flag is written before the event, so handlers of it see it as true.
        isPlanDetailBottomSheetOpen.value = true
        onEvent(YourPlanEvent.OnPlanDetailClick(aalJourneyType))
    }
}
