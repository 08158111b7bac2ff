/*
 * Builds the Compose UI for entering a trade-in device's details by picking from dropdowns. The
 * route collects the view model's state with lifecycle awareness, wraps the content in an
 * ErrorHandler and passes state and callbacks down to the screen. The screen keeps a local flag
 * for a model-storage bottom sheet, derives whether Continue is enabled, and fills a TWScaffold's
 * top bar, bottom bar and content. CustomisedDropdownMenu shows the current choice in a read-only
 * text field and lists the items in a Dialog. CustomisedDropdownMenuItem sets the content colour
 * for each row.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.presentation.screens.tradein.unknowndevice.bottomsheet.ModelStorageBottomSheet
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.errorhandling.presentation.ui.ErrorHandler

@Composable
internal fun TradeInUnknownDeviceDetailsRoute(
    onSwitchToImeiClick: () -> Unit,
    onContinueClick: () -> Unit,
    viewModel: AddUnknownDeviceDetailsViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED. The State is read through .value, so
    // the route recomposes whenever the view model emits.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    // Retry clears the current error in the view model's state.
    ErrorHandler(
        error = uiState.value.error,
        snackBarDelegate = viewModel.snackBarDelegate,
        onResetErrorAction = TradeInUnknownDeviceDetailsRouteResetErrorLambda(viewModel),
    ) {
        // The argument the ErrorHandler supplies to its content is passed straight on to the
        // content lambda built from the callbacks and state.
        TradeInUnknownDeviceDetailsRouteContentLambda(onSwitchToImeiClick, viewModel, onContinueClick, uiState)(it)
    }
}

@Composable
internal fun TradeInUnknownDeviceDetailsScreen(
    onSwitchToImeiClick: () -> Unit,
    onContinueClick: () -> Unit,
    uiState: TradeInDeviceUiState,
    updateDropdownEvent: (DropdownEvent) -> Unit,
    viewModel: AddUnknownDeviceDetailsViewModel,
    optionalErrorBanner: (@Composable () -> Unit)?,
) {
    // Plain remember keeps the flag across recompositions but not across configuration changes, so
    // the sheet starts closed after one.
    val showModelStorageModal = remember { mutableStateOf(false) }
    // The sheet is composed only while the flag is true, so isSheetOpen is always true here. The
    // dismiss lambda takes the MutableState itself so it can reset the flag.
    if (showModelStorageModal.value) {
        ModelStorageBottomSheet(
            isSheetOpen = showModelStorageModal.value,
            onDismissRequest = TradeInUnknownDeviceDetailsScreenDismissLambda(showModelStorageModal),
        )
    }
    // Continue is enabled only while every device detail is chosen.
    val isSubmitButtonEnabled = remember(uiState) {
        // Because the remember is keyed on uiState, a new uiState instance rebuilds the derived
        // state instead of reusing one tied to the old state.
        derivedStateOf(TradeInUnknownDeviceDetailsScreenIsSubmitEnabled2(uiState))
    }

    TWScaffold(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding(),
        topBar = { TradeInUnknownDeviceDetailsScreenAppBarLambda(uiState)() },
        bottomBar = { ContinueButtonContent(uiState, onContinueClick, isSubmitButtonEnabled)() },
        content = {
            TradeInUnknownDeviceDetailsScreenLambda4(
                uiState, optionalErrorBanner, onSwitchToImeiClick, viewModel, updateDropdownEvent, showModelStorageModal
            )()
        },
    )
}

@Composable
fun CustomisedDropdownMenu(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String,
    selectedItem : String? = null,
    items: List<Any>,
    selectedIndex: Int = -1,
    onItemSelected: (Int, Any) -> Unit,
    itemLabel: (Any) -> String = { it.toString() },
    itemContent: @Composable (item: Any, isSelected: Boolean, isEnabled: Boolean, onClick: () -> Unit) -> Unit =
        arrowDropDownIconLambda,
) {
    // Local open/closed state of the dialog. The field click, the overlay click, the dialog
    // dismiss and item selection all share it.
    val expanded = remember { mutableStateOf(false) }
    val localizationService = LocalLanguageService.current
    // The description is rebuilt on every recomposition from the label, the dropdown word and the
    // opened or closed word, so it follows the expanded flag.
    val contentDescription =
        "$label ${localizationService.getFormattedString(R.string.commerceDropDown)}${
            if (expanded.value) localizationService.getFormattedString(R.string.commerceOpened) else localizationService.getFormattedString(
                R.string.commerceClosed
            )
        }"
    Box(
        modifier
            .width(IntrinsicSize.Min)
            .semanticModifier()
            .focusable(enabled = false),
    ) {
        // getOrNull turns the default index of -1, or any out-of-range index, into an empty
        // string. For example, selectedIndex -1 shows "" and index 0 shows itemLabel(items[0]).
        // readOnly and the no-op onValueChange keep typing from changing the text.
        OutlinedTextField(
            value = items.getOrNull(selectedIndex)?.let(itemLabel) ?: "",
            onValueChange = { },
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier()
                .focusable(enabled = true)
                .clickable(enabled = enabled) { expanded.value = true },
            enabled = enabled,
            readOnly = true,
            label = { Text(label) },
            trailingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_drop_down),
                    contentDescription = null,
                )
            },
        )
        // When disabled, no overlay is drawn and the field's own click is off too, so the menu
        // cannot open.
        if (enabled) {
            // Transparent overlay that carries the accessibility description and opens the menu.
            Box(
                modifier
                    .fillMaxSize()
                    .semantics(mergeDescendants = false) {
                        this.contentDescription = contentDescription
                    }
                    .background(Color.Transparent)
                    .focusable(enabled = false)
                    .clickable(enabled = enabled) { expanded.value = true },
            )
        }
    }

    // Open only while expanded is true. Dismissing the dialog by tapping outside or pressing back
    // sets it to false.
    if (expanded.value) {
        Dialog(
            onDismissRequest = {
                expanded.value = false
            },
        ) {
            // Picking an item closes the dialog through the shared expanded state.
            CustomisedDropdownMenuSurface(selectedItem, items, selectedIndex, itemContent, onItemSelected, expanded)()
        }
    }
}

@Composable
fun CustomisedDropdownMenuItem(
    text: String,
    isEnabled: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // Unselected rows use the theme's primary text colour. Selected rows use white in the dark
    // system theme and black otherwise, and isEnabled gives the same result in both branches.
    val color = when {
        !isSelected -> {
            TMOTheme.colorScheme.textPrimary
        }

        isEnabled -> {
            if (isSystemInDarkTheme()) Color.White else Color.Black
        }

        else -> {
            if (isSystemInDarkTheme()) Color.White else Color.Black
        }
    }

    // Providing LocalContentColor makes Text and Icon inside the row default to the chosen colour
    // without passing it explicitly.
    CompositionLocalProvider(LocalContentColor provides color) {
        CustomisedDropdownMenuItemContentLambda(isEnabled, onClick, text)()
    }
}
