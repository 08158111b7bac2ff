package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.feature.commerce.reusables.TWBackTitleAppBar
import com.valsaro.feature.commerce.reusables.TWProgressBarIndicator

/**
 * Lays out the top bar and progress bar only; back navigation is delegated to the view model.
 */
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
        // Progress is a fixed 0.60 (60%) on this screen; nothing in the state changes it.
        TWProgressBarIndicator(progress = 0.60f, height = 48)
    }
}
