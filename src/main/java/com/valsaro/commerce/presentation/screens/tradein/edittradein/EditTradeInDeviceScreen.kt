/*
 * Renders the screen for choosing among trade-in devices and removing a trade-in. The route
 * collects the view model's state and wraps the content in an error handler. The content shows a
 * header, a selectable device list, a trailing remove button and, when the state flag is set, a
 * confirmation dialog. Tapping a row sends its index up through onSelectionChanged; in the route,
 * the model is told of the new index and then the verify screen is opened. Removal goes in two
 * steps: the button sets the dialog flag through the view model, and the dialog's primary action
 * runs onRemoveTradeIn.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.presentation.R
import com.valsaro.commerce.presentation.extensions.formatPrice
import com.valsaro.commerce.presentation.utils.formatPhoneNumber
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.dialog.TMODialog
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import com.valsaro.core.errorhandling.presentation.ui.ErrorHandler

@Composable
fun EditTradeInDeviceRoute(
    onClose: () -> Unit,
    modifier: Modifier = Modifier.Companion,
    model: EditTradeInDeviceScreenViewModel = hiltViewModel(),
    onNavigateToAddTradeInDevice: () -> Unit,
    onNavigateToTradeInDeviceDetails: () -> Unit,
    onNavigateToVerifyTradeInDevice: () -> Unit
) {
    // State is collected only while the lifecycle is at least STARTED, and every new emission
    // recomposes the whole screen.
    val uiState by model.uiStateFlow.collectAsStateWithLifecycle()

    // The state's error and the model's snackbar delegate go to the handler, and
    // onGlobalErrorHandled is passed as its reset action so a handled error can be cleared from
    // state.
    ErrorHandler(
        error = uiState.error,
        snackBarDelegate = model.snackBarDelegate,
        onResetErrorAction = { model.onGlobalErrorHandled() }
    ) {
        // The route calls the content composable directly. In its selection lambda the model is
        // updated before navigation, so the index is already recorded when the verify screen is
        // opened.
        EditTradeInDeviceScreenContent(
            uiState = uiState,
            modifier = modifier,
            viewModel = model,
            onSelectionChanged = { selected ->
                model.onSelectionChanged(selected)
                onNavigateToVerifyTradeInDevice()
            },
            onRemoveTradeIn = {
                model.onRemoveTradeIn { remainingDevices ->
                    val oneDeviceLeft = remainingDevices.size == 1

                    // The model hands back the devices left after removal. With exactly one left,
                    // for example after removing one of two, the details screen opens. With zero
                    // or two or more left, the screen stays and no navigation happens.
                    if (oneDeviceLeft) {
                        onNavigateToTradeInDeviceDetails.invoke()
                    }
                }
            }
        )
    }
}

/**
 * Passes every argument unchanged to EditTradeInDeviceScreenContent and adds no navigation of its
 * own.
 */
@Composable
fun EditTradeInDeviceScreen(
    onRemoveTradeIn: () -> Unit,
    onSelectionChanged: (Int) -> Unit,
    uiState: EditTradeInDeviceScreenState,
    modifier: Modifier = Modifier,
    viewModel: EditTradeInDeviceScreenViewModel
) {
    EditTradeInDeviceScreenContent(
        onRemoveTradeIn = onRemoveTradeIn,
        uiState = uiState,
        onSelectionChanged = onSelectionChanged,
        modifier = modifier,
        viewModel = viewModel
    )
}

/**
 * Lays out a full-width column on the primary background. The remove dialog is placed after the
 * column, as a sibling, so it depends only on uiState.showRemoveTradeInDialog and not on the list.
 */
@Composable
fun EditTradeInDeviceScreenContent(
    onRemoveTradeIn: () -> Unit,
    uiState: EditTradeInDeviceScreenState,
    onSelectionChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: EditTradeInDeviceScreenViewModel
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalThemeHolder.current.colors.background.primary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Adds top space before the header, using the theme's large spacing.
        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.large))

        // The header is marked as a semantic heading for accessibility services and carries a test
        // tag so UI tests can find it.
        TWText(
            text = LocalLanguageService.current.getFormattedString(R.string.add_a_device_v2),
            modifier = Modifier
                .padding(LocalTWValues.current.paddings.large)
                .testTag("tradeInModalHeader")
                .semantics { heading() },
            style = TMOTheme.typeScheme.title.copy(color = LocalThemeHolder.current.colors.text.primary)
        )

        TWText(
            text = LocalLanguageService.current.getFormattedString(R.string.deviece_with_highest_trade_in_value_received_will_be_selected_by_default),
            modifier = Modifier
                .padding(start = LocalTWValues.current.paddings.large, end = LocalTWValues.current.paddings.large),
            style = TMOTheme.typeScheme.subtitle.copy(color = LocalThemeHolder.current.colors.text.primary)
        )


        // selectableGroup makes accessibility services treat the device rows as one single-choice
        // set, which matches each row's radio-button role.
        LazyColumn(
            modifier = Modifier
                .selectableGroup()
                .fillMaxWidth()
                .padding(TMOTheme.spacingScheme.medium)
        ) {

            // The caller's modifier is passed on to every row. It is not the chained one above, so
            // each row also gets whatever the caller applied to the whole screen.
            editTradeInDeviceListItems(onSelectionChanged, viewModel, uiState, modifier, onRemoveTradeIn)
        }
    }
    // tradeInRemovePopUp is given an empty lambda here, so the analytics path strings the dialog
    // emits are dropped on this screen.
    if (uiState.showRemoveTradeInDialog) {
        RemoveTradeInDialog(
            dismissRemoveTradeInDialog = { viewModel.showRemoveTradeInDialog(false) },
            removeTradeIn = onRemoveTradeIn,
            tradeInRemovePopUp = {}
        )
    }
}

/**
 * Adds one list item per trade-in device in state order, then a single trailing item holding the
 * remove button.
 */
private fun LazyListScope.editTradeInDeviceListItems(
    onSelectionChanged: (Int) -> Unit,
    viewModel: EditTradeInDeviceScreenViewModel,
    uiState: EditTradeInDeviceScreenState,
    modifier: Modifier,
    onRemoveTradeIn: () -> Unit
) {
    // A row counts as selected only when its position equals uiState.selectedIndex. If
    // selectedIndex falls outside 0 until tradeIns.size, no row is marked.
    itemsIndexed(uiState.tradeIns) { index, tradeInDevice ->
        TradeInDeviceListItem(
            tradeInDevice = tradeInDevice,
            selected = index == uiState.selectedIndex,
            index = index,
            onSelectionChanged = onSelectionChanged,
            modifier = modifier,
            viewModel = viewModel
        )
    }
    // The remove button ends the list, after the device rows; it asks before removing.
    item {
        // Only raises the dialog flag in the view model; the actual removal waits for the dialog's
        // confirm action.
        TextButton(onClick = { viewModel.showRemoveTradeInDialog(true) }) {
            TWText(text = LocalLanguageService.current.getFormattedString(R.string.remove_trade_in))
        }
    }
}

/**
 * Both buttons first dismiss the dialog, then report their own path constant through
 * tradeInIncompleteInfoPopUp. Only the primary button then goes on to navigate to adding a device.
 * A dismiss request from outside the dialog only closes it and reports nothing.
 */
@Composable
fun DeviceDetailsDialog(
    dismissDeviceDetailsDialog: () -> Unit,
    navigateToAddTradeInDevice: () -> Unit,
    tradeInIncompleteInfoPopUp: (String) -> Unit
) {
    TMODialog(
        title = LocalLanguageService.current.getFormattedString(R.string.incomplete_device_information),
        message = LocalLanguageService.current.getFormattedString(R.string.lets_update_your_device_information_before_continuing),
        primaryAction = TMODialogAction(
            label = LocalLanguageService.current.getFormattedString(R.string.finish_adding),
            onClick = {
                dismissDeviceDetailsDialog.invoke()
                tradeInIncompleteInfoPopUp.invoke(CtaAnalyticsParameters.DialogPaths.CTA_FINISH_ADDING)
                navigateToAddTradeInDevice.invoke()
            }
        ),
        secondaryAction = TMODialogAction(
            label = LocalLanguageService.current.getFormattedString(R.string.keep),
            onClick = {
                dismissDeviceDetailsDialog.invoke()
                tradeInIncompleteInfoPopUp.invoke(CtaAnalyticsParameters.DialogPaths.CTA_REMOVE_THIS_DEVICE)
            }
        ),
        onDismissRequest = {
            dismissDeviceDetailsDialog.invoke()
        }
    )
}

/**
 * The primary action dismisses, then removes, then reports the remove path, in that order. The
 * secondary action dismisses, runs onConfirmRemove (a no-op by default) and reports the keep path.
 * An outside dismiss only closes the dialog.
 */
@Composable
fun RemoveTradeInDialog(
    dismissRemoveTradeInDialog: () -> Unit,
    removeTradeIn: () -> Unit,
    onConfirmRemove: () -> Unit = {},
    tradeInRemovePopUp: (String) -> Unit
) {
    TMODialog(
        title = LocalLanguageService.current.getFormattedString(R.string.are_you_sure),
        message = LocalLanguageService.current.getFormattedString(R.string.if_you_remove_access_to_trade_in_this_phone),
        primaryAction = TMODialogAction(
            label = LocalLanguageService.current.getFormattedString(R.string.remove_trade_in),
            onClick = {
                dismissRemoveTradeInDialog.invoke()
                removeTradeIn.invoke()
                tradeInRemovePopUp.invoke(CtaAnalyticsParameters.DialogPaths.CTA_REMOVE_TRADE_IN)
            }
        ),
        secondaryAction = TMODialogAction(
            label = LocalLanguageService.current.getFormattedString(R.string.keep),
            onClick = {
                dismissRemoveTradeInDialog.invoke()
                onConfirmRemove.invoke()
                tradeInRemovePopUp.invoke(CtaAnalyticsParameters.DialogPaths.CTA_KEEP)
            }
        ),
        onDismissRequest = {
            dismissRemoveTradeInDialog.invoke()
        }
    )
}

@Composable
fun TradeInDeviceListItem(
    tradeInDevice: TradeInDevice,
    selected: Boolean,
    index: Int,
    onSelectionChanged: (Int) -> Unit,
    modifier: Modifier,
    viewModel: EditTradeInDeviceScreenViewModel,
) {
    // Once set, the flag stays true for as long as this row remains in composition, so a later
    // successful load does not replace the default image.
    var isFallback by remember { mutableStateOf(false) }
    // The painter loads the device image from its URL asynchronously. Its state changes trigger
    // recomposition, which is when the error check below runs again.
    val painter = rememberAsyncImagePainter(model = tradeInDevice.productData.imageUrl)
    // The flag is written during composition. Compose then recomposes and draws the bundled
    // default product image instead.
    if (painter.state is AsyncImagePainter.State.Error) {
        isFallback = true
    }

    val languageService = LocalLanguageService.current
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }

    // The whole row is selectable with a ripple, and so is its RadioButton; both report the same
    // index. The border grows from 1dp to 2dp when the row is selected, and the row is given the
    // RadioButton role.
    Row(
        modifier = modifier
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = {
                    onSelectionChanged(index)
                }
            )
            .border(
                width = if (selected) 2.dp else 1.dp,
                color = TMOTheme.colorScheme.border.primary,
                shape = RoundedCornerShape(TMOTheme.spacingScheme.small)
            )
            .padding(TMOTheme.spacingScheme.medium)
            .fillMaxWidth()
            .semantics { role = Role.RadioButton },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Radio button
        RadioButton(
            modifier = Modifier
                .size(TMOTheme.spacingScheme.large)
                .weight(1f)
                .semantics { contentDescription = "" },
            selected = selected,
            onClick = {
                onSelectionChanged(index)
            },
            colors = RadioButtonDefaults.colors(
                selectedColor = TMOTheme.colorScheme.selectionControl.selectedBorder,
                unselectedColor = TMOTheme.colorScheme.selectionControl.unselectedBorder
            )
        )

        // The weights split the row's width 1 to 9 between the radio button and this block of
        // image and details.
        Row(
            modifier = Modifier
                .fillMaxHeight(1f)
                .weight(9f)
                .padding(start = TMOTheme.spacingScheme.medium)
        ) {
            // Device image
            Image(
                painter = if (isFallback) painterResource(R.drawable.assets_default_product_image) else painter,
                contentDescription = null,
                modifier = Modifier
                    .height(76.dp)
                    .width(52.dp)
            )
            // Device info and remaining amount
            Column(
                modifier = Modifier
                    .padding(start = 20.dp)
                    .align(Alignment.CenterVertically)
            ) {
                // The model-and-memory line and the spacer below it appear only when modelName is
                // non-empty. A blank model name therefore removes both from the layout.
                if (tradeInDevice.productData.modelName.isNotEmpty()) {
                    TWText(
                        text = viewModel.replacePlaceholders(
                            text = LocalLanguageService.current.getFormattedString(R.string.modelandmemory),
                            firstStringToReplace = tradeInDevice.productData.modelName,
                            secondStringToReplace = tradeInDevice.productData.memoryCapacity
                        ),
                        modifier = Modifier.testTag("tradeInDeviceItemModelAndMemory"),
                        style = TMOTheme.typeScheme.smallAlt.copy(color = LocalThemeHolder.current.colors.text.primary),
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.small))
                }

                // The line name always shows. The view model fills the resource's placeholders
                // with the line name and the phone number formatted by formatPhoneNumber.
                TWText(
                    text = viewModel.replacePlaceholders(
                        text = LocalLanguageService.current.getFormattedString(R.string.lineName),
                        firstStringToReplace = tradeInDevice.productData.lineName,
                        secondStringToReplace = formatPhoneNumber(tradeInDevice.productData.lineNumber)
                    ),
                    modifier = Modifier.testTag("tradeInDeviceLineName"),
                    style = TMOTheme.typeScheme.bodyMedium.copy(color = LocalThemeHolder.current.colors.text.primary),
                    maxLines = 2
                )

                // There are three outcomes. A balance of exactly 0.0 with upgradeEligible shows
                // the paid-in-full badge. Any other non-null balance, such as 125.5, shows a
                // pay-off message. A null balance, or 0.0 without upgradeEligible, shows nothing.
                if (tradeInDevice.eipBalance != null && tradeInDevice.eipBalance == 0.0 && tradeInDevice.upgradeEligible) {
                    Row(
                        modifier = Modifier
                            .background(LocalThemeHolder.current.colors.background.secondary, shape = RectangleShape),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Draws a 10dp circular dot, in the alert message's border color, in front
                        // of the paid-in-full label.
                        Box(
                            modifier = Modifier
                                .clip(CircleShape)
                                .background(LocalThemeHolder.current.colors.alertMessage.borderColor)
                                .size(10.dp)
                        )
                        Spacer(Modifier.width(3.dp))
                        TWText(
                            text = languageService.getFormattedString(R.string.paid_in_full),
                            style = TMOTheme.typeScheme.mediumAlt.copy(color = LocalThemeHolder.current.colors.text.primary),
                            maxLines = 1
                        )
                    }
                } else if (tradeInDevice.eipBalance != null && tradeInDevice.eipBalance != 0.0) {
                    // The balance is already known to be non-null here. The amount is formatted by
                    // formatPrice and placed into a fixed English sentence rather than a localized
                    // resource.
                    TWText(
                        text = "Pay off remaining ${tradeInDevice.eipBalance?.let { formatPrice(it) }} to upgrade",
                        style = TMOTheme.typeScheme.mediumAlt.copy(color = LocalThemeHolder.current.colors.text.primary)
                    )
                }
            }
        }
    }
}
