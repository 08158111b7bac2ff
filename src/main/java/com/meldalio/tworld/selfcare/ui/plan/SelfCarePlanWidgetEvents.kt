/*
 * Defines the user actions of the self-care plan widget as a sealed hierarchy of
 * ISelfCareBaseEvent, so a handler can match every case exhaustively.
 */
package com.meldalio.tworld.selfcare.ui.plan

import com.meldalio.tworld.selfcareinterface.ISelfCareBaseEvent
import com.meldalio.tworld.selfcareinterface.model.local.Plan

sealed class SelfCarePlanWidgetEvents: ISelfCareBaseEvent {
    object OnPulledToRefresh : SelfCarePlanWidgetEvents()
    /**
     * The plan is nullable, so handlers must cope with a missing plan.
     */
    data class OnPlanDetailsClicked(val plan: Plan?) : SelfCarePlanWidgetEvents()
    data class OnAccountUsageClicked(val planName: String) : SelfCarePlanWidgetEvents()
    data class OnManageAddOnsClicked(val planName: String) : SelfCarePlanWidgetEvents()
    data class OnDeviceClicked(val phoneNumber: String?) : SelfCarePlanWidgetEvents()
}
