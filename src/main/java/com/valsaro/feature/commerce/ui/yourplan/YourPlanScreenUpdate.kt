/*
 * Entry composable for the plan screen: a Scaffold whose top bar and body both receive the same
 * view model instance, so back navigation and plan content share one state holder.
 */
package com.valsaro.feature.commerce.ui.yourplan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel

import com.valsaro.feature.commerce.ui.imei.AALJourneyType

@Composable
fun YourPlanScreen(
    aalJourneyType: AALJourneyType,
    viewModel: YourPlanViewModel = hiltViewModel(),
) {
    Scaffold(
        topBar = {
            YourPlanBarContent(viewModel = viewModel)
        },
        content = @Composable { innerPadding ->
            Box(modifier = Modifier.padding(innerPadding)) {
                // The Box applies the Scaffold's inner padding so the body is not drawn beneath
                // the top bar.
                YourPlanScaffoldContent(
                    viewModel = viewModel,
                    aalJourneyType = aalJourneyType

                )
            }

        }
    )

}
