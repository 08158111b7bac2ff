/*
 * Draws one step of the data-consent flow inside a themed scaffold, and sends each user action to
 * the shared DataConsentViewModel as a DataConsentEvent. The view model's state decides what
 * appears: whether the info bottom sheet is open and which info it shows, the one consent option
 * taken from state.dataConsentOption by indexOfOption with the key "EDUCCONSENT", and a loading
 * overlay. The composable holds no state of its own, so every change comes back through
 * handleEvent and a new state value.
 */
package com.meldalio.tworld.onboarding.advertising.dataconsentflow2

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.meldalio.tworld.onboarding.R
import com.meldalio.tworld.onboarding.advertising.bottomsheet.ConnectAdvertisingOptionInfoSheet
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.scaffold.TWScaffold

/**
 * The opt-in is needed because TopAppBar and TopAppBarDefaults are experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HelpGuideFutureScreen(
    navHostController: NavHostController,
    viewModel: DataConsentViewModel,
) {
    // The cast requires the composition's context to be an Activity, so that the back event can
    // pass the view model both the activity and the nav controller.
    val activity = LocalContext.current as Activity
    // Collection pauses while the lifecycle is below STARTED, and each new state value recomposes
    // the screen.
    val state by viewModel.state.collectAsStateWithLifecycle()
    TWScaffold(
        modifier = Modifier.fillMaxSize(), topBar = {
            TopAppBar(title = {},
                navigationIcon = {
                    IconButton(onClick = {
                        viewModel.handleEvent(
                            DataConsentEvent.OnBackClicked(
                                navHostController,
                                activity
                            )
                        )
                    }) {
                        // Tapping this icon is the only place the screen itself sends
                        // OnBackClicked.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrwo_back_24),
                            contentDescription = "backButton"
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = LocalTWTheme.current.currentColours.backgrounds.screen,
                )
            )
        }, content = {

            ConnectAdvertisingOptionInfoSheet(isOpen = state.isInfoBottomSheetShowing,
                infoDetails = state.selectedInfo,
                onDismissRequest = {
                    viewModel.handleEvent(
                        DataConsentEvent.OnDismissBottomSheetClicked(
                            state.selectedInfo
                        )
                    )
                })


            DataConsentItem(state.dataConsentOption[DataConsentViewModel.indexOfOption(
                "EDUCCONSENT",
                state.dataConsentOption
            )],
                navHostController,
                onEvent = { viewModel.handleEvent(it) })

            if (state.isLoading) {
                // The overlay appears only while state.isLoading is true, and it fills the content
                // area so the spinner sits in the centre.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = LocalTWTheme.current.colours.accent.accentBorderThick
                    )
                }
            }
        }
    )
}
