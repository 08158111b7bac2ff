/*
 * Shows a list of shipping options in a sheet, lets the user pick one, and submits the choice.
 * EditShippingOptionsListScreen reads the view model's UI state and shows one of three things:
 * nothing when there is an error, a centred loader while loading, or EditShippingOptionsListView.
 * That view stacks the option cards above an update button. Tapping a card rebuilds
 * shippingOptionsList so that only the tapped option is selected, then copies that option into
 * selectedShippingOptions. When a later state reports a successful update, the screen dismisses
 * itself with true.
 */
package com.valsaro.commerce.presentation.screens.editshippingoptions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.domain.model.ShippingOption
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.loader.pageLoader
import kotlinx.coroutines.launch

@Composable
fun EditShippingOptionsListScreen(
    extCartId: String,
    shippingOption: String,
    onDismissRequest: (Boolean) -> Unit,
    viewModel: EditShippingMethodBottomSheetViewModel,
) {
    // The state is collected with the lifecycle, so collection pauses while the host lifecycle is
    // below STARTED.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    if (uiState.value.isUpdateShippingOptionSuccess) {
        // Reset the flag so the sheet is dismissed only once per successful update
        viewModel.updateState { it.copy(isUpdateShippingOptionSuccess = false) }
        onDismissRequest.invoke(true)
    }
    TWSurface {
        // This is true only when the selected option's carrier is exactly "BOPIS". A null
        // selection or a null carrier gives false.
        val isBopuisOrder = uiState.value.selectedShippingOptions?.carrier.equals("BOPIS")
        // This modifier is shared by the loading column and the list view. The list view passes it
        // on to each card.
        val modifier = Modifier
            .fillMaxWidth()
            .background(LocalTWTheme.current.currentColours.background.primary)
        when {
            // No content is rendered while an error is present
            uiState.value.error != null -> {}
            // Error is checked before loading, so a state that has both shows nothing.
            uiState.value.isLoading -> {
                Column(
                    modifier
                ) {
                    Box(
                        Modifier.fillMaxSize()
                    ) { pageLoader(Modifier.align(Alignment.Center)) }
                }
            }

            else ->
                EditShippingOptionsListView(
                    modifier = modifier,
                    shippingOptionList = uiState.value.shippingOptionsList,
                    onUpdate = {
                        if (shippingOption != uiState.value.selectedShippingOptions?.displayName) {
                            // Only the text before the first "-" of the display name is logged,
                            // after trimming. For example, "Express - 2 days" is logged as "Update
                            // Express".
                            viewModel.logScreenModalInteraction(
                                "Update " + viewModel.uiState.value.selectedShippingOptions?.displayName.toString()
                                    .split(
                                        "-"
                                    )[0].trim(), "Update Shipping Method"
                            )
                            // The update runs in the view model's scope rather than a composition
                            // scope. Success is seen later through isUpdateShippingOptionSuccess,
                            // not through this call.
                            viewModel.viewModelScope.launch {
                                // The BOPIS flag is computed at composition time from the
                                // selection, so the update uses the carrier of the option selected
                                // before this tap.
                                viewModel.updateShippingOptionApi(extCartId, isBopuisOrder)
                            }
                        } else {
                            // If the selection still matches the option passed in, no request is
                            // sent and the sheet closes with the current success flag.
                            onDismissRequest.invoke(uiState.value.isUpdateShippingOptionSuccess)
                        }
                    },
                    onClick = {
                        val updatedList = viewModel.uiState.value.shippingOptionsList?.map { shippingOption ->
                            shippingOption.copy(selected = (shippingOption == it))
                        }
                        viewModel.updateState { state ->
                            state.copy(shippingOptionsList = updatedList)
                        }
                        viewModel.uiState.value.shippingOptionsList?.forEach { option ->
                            if (option.selected) viewModel.updateState { state ->
                                state.copy(selectedShippingOptions = option)
                            }
                        }

                    }
                )
        }

    }
}
/**
 * Lays out the option list above a full-width update button. The button calls onUpdate directly,
 * and taps on cards are forwarded unchanged through onClick.
 */
@Composable
fun EditShippingOptionsListView(
    modifier: Modifier = Modifier,
    shippingOptionList: List<ShippingOption>? = null,
    onUpdate: () -> Unit,
    onClick: (ShippingOption) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalTWTheme.current.currentColours.background.primary)
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = TMOTheme.spacingScheme.extraLarge)) {
            // The incoming modifier goes to each card, not to this Box.
            ShippingOptionListView(modifier, shippingOptionList, onClick)
        }

        TMOPrimaryButton(
            text = LocalLanguageService.current.getFormattedString(R.string.key_multifulfillment_shipping_details_bottomsheet_update),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = TMOTheme.spacingScheme.medium)
                .padding(bottom = TMOTheme.spacingScheme.extraLarge),
            onClick = onUpdate
        )

    }
}

/**
 * Renders one EditShippingMethodCard per displayed option, each with a position label.
 */
@Composable
fun ShippingOptionListView(
    modifier: Modifier,
    list: List<ShippingOption>?,
    setSelected: (ShippingOption) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = TMOTheme.spacingScheme.large)
            .background(LocalTWTheme.current.currentColours.background.primary)
    ) {
        // BOPIS options are hidden here but stay in the view model's list, so positions and counts
        // include only shippable options.
        val filteredList = list?.filter { it.carrier != "BOPIS" }
        filteredList?.forEachIndexed { index, shippingOption ->
            val itemNumber = index + 1
            val arguments =
                itemNumber.toString()
            // The first card's label adds a shipping-method heading after its position text. With
            // three options, every card gets its 1-based position ("1", "2", "3") and the count 3,
            // and only card "1" also gets the heading built from 3.
            val message =
                if (index == 0) "${
                    LocalLanguageService.current?.getTranslationWithArgs(
                        R.string.key_mantaro_carousel_plus_increment_of,
                        arguments,
                        filteredList.size
                    )
                } ${LocalLanguageService.current?.getTranslationWithArgs(R.string.key_multi_fulfillment_shipping_item_shipping_method, filteredList.size)}"
                else LocalLanguageService.current?.getTranslationWithArgs(
                    R.string.key_mantaro_carousel_plus_increment_of,
                    arguments,
                    filteredList.size
                ).toString()
            EditShippingMethodCard(shippingOption, modifier, setSelected, message)
        }
    }
}
