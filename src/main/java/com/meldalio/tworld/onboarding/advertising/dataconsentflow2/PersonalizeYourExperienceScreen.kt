/*
 * Shows one data-consent option screen driven entirely by DataConsentViewModel's state. The screen
 * reads that state, renders an info bottom sheet, the consent item for the "ENHANCEDADS" key and a
 * loading indicator, and sends every user action back through viewModel.handleEvent.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController

import com.meldalio.tworld.onboarding.advertising.bottomsheet.ConnectAdvertisingOptionInfoSheet
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.scaffold.TWScaffold

@Composable
fun PersonalizeYourExperienceScreen(
    navHostController: NavHostController,
    viewModel: DataConsentViewModel
) {


    // Collection pauses while the lifecycle is below STARTED. Each read of state.value below makes
    // this composable recompose when the state changes.
    val state = viewModel.state.collectAsStateWithLifecycle()

    // The sheet's visibility and contents come only from state. On dismissal it returns the
    // currently selected info to the view model, which decides how the state changes.
    TWScaffold(
        modifier = Modifier.fillMaxSize()
    ) {

        //          for Info icon Bottom Sheet Option

        ConnectAdvertisingOptionInfoSheet(
            isOpen = state.value.isInfoBottomSheetShowing,
            infoDetails = state.value.selectedInfo,
            onDismissRequest = {
                viewModel.handleEvent(DataConsentEvent.OnDismissBottomSheetClicked(state.value.selectedInfo))
            }
        )

        Column(
            modifier = Modifier
                .background(color = LocalTWTheme.current.currentColours().surface.background)
                .padding(top = LocalTWValues.current.literals.topPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The item is whichever entry indexOfOption finds for the key in the current option
            // list. Its events are forwarded unchanged to the view model.
            DataConsentItem(
                state.value.dataConsentOption[DataConsentViewModel.indexOfOption(
                    "ENHANCEDADS", state.value.dataConsentOption
                )], navHostController
            ) { viewModel.handleEvent(it) }

        }
        // The full-size box centres the spinner over the screen area, and it appears only while
        // isLoading is true.
        if(state.value.isLoading){
            Box(modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center){
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = LocalTWTheme.current.currentColours().primary.base,
                )
            }
        }
    }
}
