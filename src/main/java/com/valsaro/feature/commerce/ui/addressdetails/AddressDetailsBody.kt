/*
 * Lays out the address details screen as one vertical column. It holds a weighted, scrollable
 * content area, a divider and verify button pinned below it, and the verify address bottom sheet
 * whenever state says it is open. Every visual choice reads from the single State passed in. Every
 * user action goes back through viewModel.onEvent, so opening and closing the sheet is a round
 * trip through the view model rather than local UI state.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.RectangleShape
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.feature.commerce.reusables.TWLineDetailsShimmer
import com.valsaro.feature.commerce.ui.addressdetails.bottomsheets.VerifyAddressBottomSheet

@Composable
internal fun AddressDetailsBody(
    viewModel: AddressDetailsViewModel,
    state: State<AddressDetailsState>,
    languageService: LanguageService?,
    focusManager: FocusManager
) {
    val paddings = LocalTWValues.current.paddings
    val backgroundColorPrimary = LocalTWTheme.current.colors.background.primary
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColorPrimary),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f, true) gives the content all the height left after the button column, which
        // keeps the button at the bottom; the bottom padding is left out because the divider
        // follows directly.
        val contentModifier = Modifier
            .fillMaxSize()
            .weight(1f, true)
            .padding(start = paddings.content, top = paddings.content, end = paddings.content)
            .background(backgroundColorPrimary)
        // The content stays visible while the verify sheet is open; otherwise loading shows a shimmer.
        if (!state.value.isLoading && !state.value.isRefreshing || state.value.isVerifyAddressBottomSheetOpen) {
            // Since && binds tighter than ||, the condition reads as (not loading and not
            // refreshing) or sheet open; for example, isRefreshing true with the sheet open still
            // shows the content here.
            Column(
                modifier = contentModifier.verticalScroll(
                    rememberScrollState()
                ),
            ) {
                AddressDetailContent(
                    state.value,
                    languageService,
                    viewModel::onEvent
                )
            }
        } else {
            // The shimmer reuses contentModifier without scrolling, so the placeholder fills the
            // same weighted area the content would.
            Column(
                modifier = contentModifier
            ) {
                TWLineDetailsShimmer()
            }
        }

        Column(
            modifier = Modifier
                .background(color = backgroundColorPrimary, shape = RectangleShape)
        ) {
            TWDivider(
                modifier = Modifier.padding(bottom = TWValues.Default.spacings.divider)
            )
            // Enabled only when no load or refresh is running and isE911AddressValid is true; the
            // click clears focus before requesting the sheet, so any focused text field loses
            // focus and its keyboard is dismissed first.
            TWPrimaryButton(
                text = getFormattedString(LocalLanguageService.current, R.string.billing_details_verify_addr_button),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = paddings.button, end = paddings.button, bottom = paddings.button),
                enabled = !state.value.isRefreshing && !state.value.isLoading && state.value.isE911AddressValid,
            ) {
                focusManager.clearFocus()
                viewModel.onEvent(
                    AddressDetailsEvent.OnOpenCloseVerifyAddressesBS(
                        true
                    )
                )
            }
        }

        // Its dismiss request sends the same open/close event with false, mirroring the button's
        // true, so the view model's state alone decides whether the sheet stays composed.
        if (state.value.isVerifyAddressBottomSheetOpen)
            VerifyAddressBottomSheet(
                { viewModel.onEvent(it) },
                state.value,
                onDismissRequest = { viewModel.onEvent(AddressDetailsEvent.OnOpenCloseVerifyAddressesBS(false)) }
            )
    }
}
