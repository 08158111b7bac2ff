/*
 * Shows a shimmer while loading, otherwise the plan summary title and card, or nothing if no plan
 * data is present.
 */
package com.meldalio.tworld.selfcare.ui.plansummary

import androidx.compose.runtime.Composable

@Composable
fun PlanSummaryDetailsWidgetItem(
    state: SelfCarePlanSummaryState,
    onEvent: (SelfCarePlanSummaryEvents) -> Unit
) {
    if (state.loading) {
        PlanSummaryTitleAndCardShimmer()
    } else {
        // Show real content
        state.planSummaryData?.let { planData ->
            PlanSummaryTitleAndCard(planData) { event ->
                if (event is SelfCarePlanSummaryEvents) {
                    onEvent(event)
                }
            }
        }
    }
}
