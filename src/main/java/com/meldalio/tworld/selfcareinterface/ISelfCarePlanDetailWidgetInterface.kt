/*
 * Declares a composable card for one LineRatePlan, whose view-details callback passes a nullable
 * string.
 */
package com.meldalio.tworld.selfcareinterface

import androidx.compose.runtime.Composable
import com.meldalio.tworld.selfcareinterface.model.local.LineRatePlan

interface ISelfCarePlanDetailWidgetInterface {
    @Composable
    fun ShowPlanDetailWidget(
        ratePlan: LineRatePlan,
        onViewPlanDetailsClicked: (String?) -> Unit
    )
}
