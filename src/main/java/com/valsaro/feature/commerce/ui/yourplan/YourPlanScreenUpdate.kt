package com.valsaro.feature.commerce.ui.yourplan

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel

import com.valsaro.feature.commerce.ui.imei.AALJourneyType

@Composable
fun YourPlanScreen(
    aalJourneyType: AALJourneyType,
    viewModel: YourPlanViewModel = hiltViewModel(),
) {
    // The top bar and the content get the same view model instance, so a back click and checkout
    // act on shared state.
    Scaffold(
        topBar = {
            YourPlanBarContent(viewModel = viewModel)
        },
        content = @Composable {
            YourPlanScaffoldContent(
                viewModel = viewModel,
                aalJourneyType = aalJourneyType

            )

        }
    )

}
