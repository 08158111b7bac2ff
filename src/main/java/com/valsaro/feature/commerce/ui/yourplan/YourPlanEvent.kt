/*
 * Click events on the your-plan screen, each built from a journey type.
 */
package com.valsaro.feature.commerce.ui.yourplan

import com.valsaro.feature.commerce.ui.imei.AALJourneyType

sealed class YourPlanEvent {
    class OnDeviceChargeBottomSheetClick(aalJourneyType: AALJourneyType) : YourPlanEvent()

    class OnPlanDetailClick(aalJourneyType: AALJourneyType) : YourPlanEvent()

    /**
     * Only this event keeps aalJourneyType as a readable property.
     */
    class OnCheckoutClick(val aalJourneyType: AALJourneyType) : YourPlanEvent()
}
