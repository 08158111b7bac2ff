/*
 * Renders PlanScreen for the injectable plan detail widget interface, passing the rate plan and
 * click callback straight through.
 */
package com.meldalio.tworld.selfcare.ui.reusable

import androidx.compose.runtime.Composable
import com.meldalio.tworld.selfcare.ui.devicedetail.widgets.PlanScreen
import com.meldalio.tworld.selfcareinterface.ISelfCarePlanDetailWidgetInterface
import com.meldalio.tworld.selfcareinterface.model.local.LineRatePlan
import javax.inject.Inject

/**
 * Its constructor takes no arguments, so the dependency injection graph can build it without
 * further bindings.
 */
class SelfCarePlanDetailWidgetImpl @Inject constructor() : ISelfCarePlanDetailWidgetInterface {
    @Composable
    override fun ShowPlanDetailWidget(ratePlan: LineRatePlan,
                            onViewPlanDetailsClicked:(String?) -> Unit){
        // The callback is forwarded unchanged, so its nullable String argument comes from
        // PlanScreen.
        PlanScreen(
            ratePlan = ratePlan,
            onViewPlanDetailsClicked = onViewPlanDetailsClicked
        )
    }
}
