package com.meldalio.tworld.selfcareinterface

import androidx.compose.runtime.Composable
import com.meldalio.tworld.selfcareinterface.model.local.LineRatePlan

interface ISelfCarePlanDetailWidgetInterface {
    /**
     * Renders one LineRatePlan and reports clicks through a String callback.
     */
    @Composable
    fun ShowPlanDetailWidget(
        plan: LineRatePlan,
        onPlanClick: (String) -> Unit
    )
}
