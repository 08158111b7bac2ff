/*
 * Draws one data consent option, picked from the view model's state by its key, along with an info
 * bottom sheet and a loading spinner. State flows in from viewModel.state. The sheet's dismiss and
 * the item's events flow back through viewModel.handleEvent, which produces the next state and so
 * recomposes the screen.
 */
package com.meldalio.tworld.onboarding.advertising.dataconsentflow2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.meldalio.tworld.onboarding.advertising.bottomsheet.ConnectAdvertisingOptionInfoSheet
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.scaffold.TWScaffold

@Composable
fun RelevantAdsScreen(
    navHostController: NavHostController,
    viewModel: DataConsentViewModel
) {
    // Collection pauses while the lifecycle is below STARTED, so state updates are not consumed in
    // the background; each new value recomposes this function.
    val state by viewModel.state.collectAsStateWithLifecycle()
    TWScaffold(
        modifier = Modifier.fillMaxSize()
    ) {

        // The sheet stays in composition, and isInfoBottomSheetShowing decides whether it is open;
        // dismissing passes the current selectedInfo along with the event.
        ConnectAdvertisingOptionInfoSheet(
            isOpen = state.isInfoBottomSheetShowing,
            infoDetails = state.selectedInfo,
            onDismissRequest = { viewModel.handleEvent(DataConsentEvent.OnDismissBottomSheetClicked(state.selectedInfo)) }
        )

        Column(
            modifier = Modifier
                .background(
                    color = LocalTWTheme.current.currentColours().backgrounds.primary,
                    shape = RectangleShape
                )

                .padding(top = LocalTWValues.current.literals.contentTopPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The index from indexOfOption is used directly on the list, so it has to fall within
            // the list's bounds or this lookup throws.
            DataConsentItem(
                dataConsentOption =
                    state.dataConsentOption[
                        DataConsentViewModel.indexOfOption("NETWORKDATACONSENT", state.dataConsentOption)
                    ],
                navHostController = navHostController,
                onEvent = { event -> viewModel.handleEvent(event) }
            )

        }

        if (state.isLoading) {
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = LocalTWTheme.current.currentColours().brand.primary
                )
            }
        }
    }

}
