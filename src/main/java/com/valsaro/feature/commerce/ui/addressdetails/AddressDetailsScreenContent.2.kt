package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.twcore.locale.LocalLanguageService

class AddressDetailsScreenContent(
    private val viewModel: AddressDetailsViewModel,
) {

    @Composable
    fun invoke() {
        val focusManager = LocalFocusManager.current
        // State collection pauses while the lifecycle is below STARTED.
        val state by viewModel.state.collectAsStateWithLifecycle()
        val languageService = LocalLanguageService.current

        // Keyed on Unit, so onScreenLaunched runs once per entry into composition, not on every
        // recomposition caused by state changes.
        LaunchedEffect(Unit) {
            viewModel.onScreenLaunched()
        }
        TWThemeWrapper {
            AddressDetailsScreenBody(
                viewModel = viewModel,
                state = state,
                languageService = languageService,
                focusManager = focusManager,
            )
        }
    }
}
