/*
 * Supplies two composable parts of the address details screen: a header whose back action calls
 * viewModel.onBackClick, with progress fixed at 0.60, and a body wrapper class. The body collects
 * view model state in a lifecycle-aware way and calls onScreenLaunched once. It then passes the
 * state, language service and focus manager into AddressDetailsBody inside the theme wrapper.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.feature.commerce.reusables.TWBackTitleAppBar
import com.valsaro.feature.commerce.reusables.TWProgressBarIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper

@Composable
internal fun AddressDetailsScreenContent(viewModel: AddressDetailsViewModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        TWBackTitleAppBar(
            title = getFormattedString(LocalLanguageService.current, R.string.billing_details_addr_title),
            fitsSystemWindows = true
        ) {
            viewModel.onBackClick()
        }
        TWProgressBarIndicator(progress = 0.60f, height = 48)
    }
}

class AddressDetailsScreenBodyContent(
    private val viewModel: AddressDetailsViewModel,
) {

    @Composable
    fun invoke() {
        val focusManager = LocalFocusManager.current
        val state = viewModel.state.collectAsStateWithLifecycle()
        val languageService = LocalLanguageService.current

        // Keyed on Unit, this runs onScreenLaunched on the first composition only, not on
        // recompositions caused by state changes; it runs again only if this call leaves
        // composition and re-enters it.
        LaunchedEffect(Unit) {
            viewModel.onScreenLaunched()
        }
        TWThemeWrapper {
            AddressDetailsBody(
                viewModel = viewModel,
                state = state,
                languageService = languageService,
                focusManager = focusManager,
            )
        }
    }
}
