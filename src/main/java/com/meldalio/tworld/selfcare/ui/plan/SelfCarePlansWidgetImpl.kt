package com.meldalio.tworld.selfcare.ui.plan

import androidx.compose.runtime.Composable
import com.meldalio.tworld.selfcareinterface.ISelfCareBaseEvent
import com.meldalio.tworld.selfcareinterface.ISelfCarePlansWidgetInterface
import com.meldalio.tworld.selfcareinterface.model.local.Plan

class SelfCarePlansWidgetImpl: ISelfCarePlansWidgetInterface {
    @Composable
    override fun SelfCarePlansWidget(
        isLoading: Boolean,
        isUsageApiLoading: Boolean,
        isUsageApiErrorFaced: Boolean,
        planData: Plan?,
        index: Int,
        onClick: (ISelfCareBaseEvent) -> Unit
    ) = when {
        // Loading is checked first, so the shimmer shows even if plan data is already present.
        isLoading -> {
            SelfCarePlansWidgetShimmer()
        }
        // Not loading with null plan data renders nothing.
        planData != null -> {
            PlanDetailItem(
                planData, isUsageApiLoading, isUsageApiErrorFaced, index, onClick
            )
        }
        else -> {}
    }
}
