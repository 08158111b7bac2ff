/*
 * Chooses what the plans tab shows from state. While plans load it shows a placeholder card, if
 * the plan fetch failed it shows the shared error screen, and otherwise it shows a lazy list of
 * plan cards. Loading is checked first, so it wins over an error flag.
 */
package com.meldalio.tworld.selfcare.ui.plan

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.selfcare.ui.reusable.SelfCareErrorScreen

/**
 * Body - depending on state
 */
@Composable
internal fun PlansTabScreenBody(plansState: State<SelfCarePlanWidgetState>, plansViewModel: SelfCarePlanWidgetViewModel) {
    if (plansState.value.isLoading) {
        // The placeholder reuses planItem with no plan, usage flags off and a handler that drops
        // every event.
        plansViewModel.planWidgetInterface.planItem(
            isLoading = true,
            isBundleLoading = false,
            isBundleApiErrorFaced = false,
            plan = null,
            position = 1,
            onEvent = ignorePlanTabEvent
        )
    } else if (plansState.value.isApiErrorFaced) {
        SelfCareErrorScreen()
    } else {
        // A dark system theme uses the secondary background and a light theme the primary one.
        val backgroundColor = if (isSystemInDarkTheme()) {
            LocalTWTheme.current.currentColours().background.secondary
        } else {
            LocalTWTheme.current.currentColours().background.primary
        }
        // The list content reads plans from the same state, so the item count follows
        // state.value.plans.
        LazyColumn(
            modifier = Modifier
                .background(backgroundColor)
                .padding(horizontal = LocalTWValues.current.paddings.medium),
            content = PlansTabScreenLazyColumn(plansViewModel, plansState)
        )
    }
}
