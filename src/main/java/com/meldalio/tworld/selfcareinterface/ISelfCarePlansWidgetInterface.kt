package com.meldalio.tworld.selfcareinterface

import androidx.compose.runtime.Composable
import com.meldalio.tworld.selfcareinterface.model.local.Plan

interface ISelfCarePlansWidgetInterface {
    /**
     * remainingDays is a plain Int; this signature enforces no range.
     */
    @Composable
    fun ShowPlansWidget(
        showPlanName: Boolean,
        isRetentionPlan: Boolean,
        isRetentionEligible: Boolean,
        uiPlan: Plan,
        remainingDays: Int,
        onPlanClick: (String) -> Unit
    )
}
