/*
 * Builds the item lambda for the plans list: for each index it draws that plan's card through the
 * widget interface, passing the usage loading and error flags from state and forwarding the card's
 * events to the ViewModel.
 */
package com.meldalio.tworld.selfcare.ui.plan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.meldalio.tworld.selfcareinterface.model.local.Plan

internal fun PlansItemContent(
    items: List<Plan>,
    plansState: State<SelfCarePlanWidgetState>,
    plansViewModel: SelfCarePlanWidgetViewModel
): @Composable LazyItemScope.(Int) -> Unit =
    { idx: Int ->
        val plan = items[idx]
        plansViewModel.planWidgetInterface.planItem(
            isLoading = false,
            isBundleLoading = plansState.value.isUsageApiLoading,
            isBundleApiErrorFaced = plansState.value.isUsageApiErrorFaced,
            plan = plan,
            position = idx,
            onEvent = PlansTabScreenEventForwarder(plansViewModel)
        )
    }
