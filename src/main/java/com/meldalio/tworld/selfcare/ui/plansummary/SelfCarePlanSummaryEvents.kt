package com.meldalio.tworld.selfcare.ui.plansummary

import com.meldalio.tworld.selfcareinterface.ISelfCareBaseEvent
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData

sealed class SelfCarePlanSummaryEvents : ISelfCareBaseEvent {
    data class OnDeviceClicked(val deviceData: SelfCareDeviceCardData, val isUpgradeAvailable: Boolean) : SelfCarePlanSummaryEvents()
    data class OnPlanSummaryLineImpression(val isUpgradeAvailable: Boolean) : SelfCarePlanSummaryEvents()
    object OnPulledToRefresh : SelfCarePlanSummaryEvents()
    object OnExplorePlansClicked : SelfCarePlanSummaryEvents()
    object OnMonthlyPaymentsClicked : SelfCarePlanSummaryEvents()
    object OnManageAddOnsClicked : SelfCarePlanSummaryEvents()
    object OnViewDetailsClicked : SelfCarePlanSummaryEvents()
}
