/*
 * Renders the body of the unknown-device trade-in form from one TradeInDeviceUiState held at
 * construction. While loading it shows only a shimmer. Otherwise a scrolling column holds the
 * optional error banner and, once the content strings exist, a heading, an IMEI link, five
 * cascading dropdowns and two help links. The dropdowns run make, model, storage, color, carrier,
 * and each unlocks only after the previous choice is non-blank. A pick is turned back into the
 * list item at that index and sent out as a DropdownEvent through updateDropdownEvent. The only
 * mutable state involved is the bottom-sheet flag, which is handed to the help-link handlers.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.headerTextStyle
import com.valsaro.commerce.presentation.components.shimmer.CommerceDefaultShimmer
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Holds the screen's inputs so that invoke can run as a composable; uiState is a fixed reference
 * for this instance, and every branch below reads from it.
 */
internal class TradeInUnknownDeviceDetailsScreenLambda4(
    private val uiState: TradeInDeviceUiState,
    private val optionalErrorBanner: (@Composable () -> Unit)?,
    private val onSwitchToImeiClick: () -> Unit,
    private val viewModel: AddUnknownDeviceDetailsViewModel,
    private val updateDropdownEvent: (DropdownEvent) -> Unit,
    private val isModelStorageBottomSheetOpen: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        // Loading wins over everything else: while isLoading is true, not even the error banner is
        // drawn.
        if (uiState.isLoading) {
            CommerceDefaultShimmer()
        } else {
            // The start padding sits outside the scroll modifier, so the inset stays put while the
            // contents scroll; rememberScrollState keeps the offset across recompositions.
            Column(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // The banner sits inside the scrolling column above the form and is still drawn
                // when the content strings are null.
                optionalErrorBanner?.invoke()
                Column(modifier = Modifier.padding(TMOTheme.spacing.large)) {
                    val content = uiState.addUnknownDeviceDetailContent
                    // Without content strings the whole form is skipped, leaving at most the
                    // banner.
                    if (content != null) {
                        Text(
                            text = content.tradeDetailsLabel,
                            modifier = Modifier.semantics { heading() },
                            style = headerTextStyle()
                        )
                        Spacer(modifier = Modifier.height(TMOTheme.spacing.medium))
                        // An empty IMEI label hides both the link row and its trailing spacer.
                        if (content.imeiNumberLabel.isNotEmpty()) {
                            // The whole row is the tap target; SwitchToImeiClick gets the caller's
                            // callback together with the view model.
                            Row(
                                modifier = Modifier.clickable(onClick = SwitchToImeiClick(onSwitchToImeiClick, viewModel)),
                                horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.extraSmall, Alignment.Start),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = content.imeiNumberLabel,
                                    modifier = Modifier.padding(top = TMOTheme.spacing.small),
                                    color = TMOTheme.colors.text.link,
                                    textDecoration = TextDecoration.Underline,
                                    style = TMOTheme.typography.bodyMedium
                                )
                            }
                            Spacer(modifier = Modifier.height(TMOTheme.spacing.small))
                        }

                        // The same pattern serves all five lists. Null entries show as empty text,
                        // so positions stay aligned with the source list. selectedIndex is -1 when
                        // the list is null or lacks the current selection. A pick is mapped back
                        // with getOrNull, so an out-of-range index sends nothing. Example: brands
                        // [A, null, C] with C selected display A, blank, C at index 2; picking
                        // index 1 finds null and sends no event. No enabled argument is given
                        // here, so the make menu uses the menu's default.
                        val makes = uiState.listOfBrand
                        CustomisedDropdownMenu(
                            label = content.deviceBrandPlaceholder,
                            items = makes.orEmpty().map { it.orEmpty() },
                            selectedIndex = makes?.indexOf(uiState.selectedMake) ?: -1,
                            onItemSelected = { index, _ ->
                                uiState.listOfBrand?.getOrNull(index)?.let { updateDropdownEvent(DropdownEvent.MakeSelected(it)) }
                            }
                        )
                        Spacer(modifier = Modifier.height(TMOTheme.spacing.large))

                        // Models are pairs. Only the first element is displayed, and it alone
                        // unlocks storage, but selectedIndex compares the whole selected pair and
                        // ModelSelected carries the whole pair.
                        val models = uiState.listOfModel
                        // Locked until a make is chosen; a blank make string counts as no choice.
                        CustomisedDropdownMenu(
                            enabled = !uiState.selectedMake.isNullOrBlank(),
                            label = content.deviceModelPlaceholder,
                            items = models.orEmpty().map { it?.first.orEmpty() },
                            selectedIndex = models?.indexOf(uiState.selectedModel) ?: -1,
                            onItemSelected = { index, _ ->
                                uiState.listOfModel?.getOrNull(index)?.let { updateDropdownEvent(DropdownEvent.ModelSelected(it)) }
                            }
                        )
                        Spacer(modifier = Modifier.height(TMOTheme.spacing.large))

                        // Underlined small body text in the theme's primary text color; the
                        // storage help link below builds the same style inline.
                        val linkStyle = TMOTheme.typography.bodySmall.copy(
                            color = LocalTWTheme.current.colors.text.primary,
                            textDecoration = TextDecoration.Underline
                        )
                        // The click handler receives the view model and the bottom-sheet
                        // MutableState, so it can change whether the sheet is shown.
                        TWText(
                            text = content.helpFindModelLink,
                            modifier = Modifier
                                .padding(top = TMOTheme.spacing.extraSmall)
                                // Both help links open the same bottom-sheet flag.
                                .clickable(onClick = FindModelStorageClick(viewModel, isModelStorageBottomSheetOpen)),
                            style = linkStyle
                        )
                        Spacer(modifier = Modifier.height(TMOTheme.spacing.small))

                        val memories = uiState.listOfStorage
                        // Storage unlocks only when the selected model's display name is
                        // non-blank, so a model pair with a blank first element keeps it locked.
                        CustomisedDropdownMenu(
                            enabled = !uiState.selectedModel?.first.isNullOrBlank(),
                            label = content.deviceStoragePlaceholder,
                            items = memories.orEmpty().map { it.orEmpty() },
                            selectedIndex = memories?.indexOf(uiState.selectedMemory) ?: -1,
                            onItemSelected = { index, _ ->
                                uiState.listOfStorage?.getOrNull(index)?.let { updateDropdownEvent(DropdownEvent.StorageSelected(it)) }
                            }
                        )
                        // The gap here is extra-small, and the storage help link adds its own
                        // extra-small top padding.
                        Spacer(modifier = Modifier.height(TMOTheme.spacing.extraSmall))

                        // Uses a different handler class, FindModelStorageTap, with the same two
                        // arguments as the model help link.
                        TWText(
                            text = content.helpFindStorageLink,
                            modifier = Modifier
                                .padding(top = TMOTheme.spacing.extraSmall)
                                .clickable(onClick = FindModelStorageTap(viewModel, isModelStorageBottomSheetOpen)),
                            style = TMOTheme.typography.bodySmall.copy(
                                color = LocalTWTheme.current.colors.text.primary,
                                textDecoration = TextDecoration.Underline
                            )
                        )
                        Spacer(modifier = Modifier.height(TMOTheme.spacing.small))

                        val colors = uiState.listOfColor
                        // Color unlocks once a storage option is selected.
                        CustomisedDropdownMenu(
                            enabled = !uiState.selectedMemory.isNullOrBlank(),
                            label = content.deviceColorPlaceholder,
                            items = colors.orEmpty().map { it.orEmpty() },
                            selectedIndex = colors?.indexOf(uiState.selectedColor) ?: -1,
                            onItemSelected = { index, _ ->
                                uiState.listOfColor?.getOrNull(index)?.let { updateDropdownEvent(DropdownEvent.ColorSelected(it)) }
                            }
                        )
                        Spacer(modifier = Modifier.height(TMOTheme.spacing.large))

                        val carriers = uiState.listOfCarrier
                        // The carrier can only be chosen once a color is selected.
                        CustomisedDropdownMenu(
                            enabled = !uiState.selectedColor.isNullOrBlank(),
                            label = content.deviceCarrierPlaceholder,
                            items = carriers.orEmpty().map { it.orEmpty() },
                            selectedIndex = carriers?.indexOf(uiState.selectedCarrier) ?: -1,
                            onItemSelected = { index, _ ->
                                uiState.listOfCarrier?.getOrNull(index)?.let { updateDropdownEvent(DropdownEvent.CarrierSelected(it)) }
                            }
                        )
                        Spacer(modifier = Modifier.height(TMOTheme.spacing.large))

                        // This checks the system dark-mode setting, not the app theme: in dark
                        // mode the label is forced to white, otherwise it uses the theme's primary
                        // text color.
                        Text(
                            text = content.wirelessProviderLabel,
                            color = if (isSystemInDarkTheme()) Color.White else LocalTWTheme.current.colors.text.primary,
                            style = TMOTheme.typography.labelSmall
                        )
                    }
                }
            }
        }
    }
}
