/*
 * Connects the eSIM availability screen to its Hilt-provided view model. It collects the view
 * model's state in a lifecycle-aware way, asks once for both sets of pager data, and passes the
 * state and the two click callbacks to the screen inside the root wrapper.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.availability.other

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.prospectexperience.presentation.root.RootScreenWrapper
import com.valsaro.prospectexperience.presentation.screens.instruction.availability.ESimAvailabilityEvent
import com.valsaro.prospectexperience.presentation.screens.instruction.availability.ESimAvailabilityViewModel

@Composable
fun ESimAvailabilityInstructionOtherRoute(
    viewModel: ESimAvailabilityViewModel = hiltViewModel(),
    onKnowMySimAvailabilityClicked: () -> Unit,
    onDoNotMyKnowSimAvailabilityClicked: (Context) -> Unit
) {
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, so both requests run once when this route enters composition and not on every
    // recomposition; instruction pager data is requested before the multi-SIM data.
    LaunchedEffect(Unit) {
        viewModel.onEvent(ESimAvailabilityEvent.GetInstructionPagerData)
        viewModel.onEvent(ESimAvailabilityEvent.GetMultiSimInstructionPagerData)
    }

    RootScreenWrapper(
        modifier = Modifier
    ) {
        ESimAvailabilityInstructionOtherScreen(
            modifier = Modifier,
            state = uiState,
            onKnowMySimAvailabilityClicked = onKnowMySimAvailabilityClicked,
            onDoNotMyKnowSimAvailabilityClicked = onDoNotMyKnowSimAvailabilityClicked
        )
    }
}
