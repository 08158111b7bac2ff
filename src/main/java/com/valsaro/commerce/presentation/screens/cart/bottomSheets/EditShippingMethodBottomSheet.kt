/*
 * Shows a full-height modal bottom sheet for picking a cart's shipping method, backed by a
 * Hilt-provided view model. On first composition it loads the passed option list into the view
 * model's state and records a screen-tracking event. The sheet body is wrapped in an error handler
 * that reads the view model's error and may supply a banner. The content stacks that banner, a
 * title row with a close button, and the options list screen. Both the sheet's own dismiss and the
 * close button report the view model's current update-success flag to the caller.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R
import com.valsaro.commerce.domain.model.ShippingOption
import com.valsaro.commerce.presentation.screens.editshippingoptions.EditShippingMethodBottomSheetViewModel
import com.valsaro.commerce.presentation.screens.editshippingoptions.EditShippingOptionsListScreen
import com.valsaro.core.errorhandling.presentation.ui.ErrorHandler

/**
 * The Boolean given to onDismissRequest is the view model's isUpdateShippingOptionSuccess at the
 * moment of closing. shippingOption and extCartId are not used here and are only handed on to the
 * list screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EditShippingMethodBottomSheet(
    shippingOptionList: List<ShippingOption>,
    shippingOption: String,
    extCartId: String,
    viewModel: EditShippingMethodBottomSheetViewModel = hiltViewModel(),
    onDismissRequest: (Boolean) -> Unit
) {
    // The key is a constant, so this runs once each time the sheet enters composition. A new
    // shippingOptionList passed on recomposition is not copied into state.
    LaunchedEffect(true) {
        viewModel.updateState {
            it.copy(shippingOptionsList = shippingOptionList)
        }
    }

    // This is a separate one-shot effect, so tracking runs in its own coroutine, independent of
    // the state seeding above.
    LaunchedEffect(Unit) {
        viewModel.analyticsManager.trackScreen(
            screenName = "Edit Shipping Method",
            fileName = "Edit Shipping Method Screen",
            chapter1 = "Edit Shipping Method",
            chapter2 = "Active Cart",
        )
    }
    // Skipping the partially expanded state makes the sheet open straight to full height and close
    // without a half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Swipe-down or a scrim tap logs a "Close" interaction first. It then reads uiState.value
    // directly, since this callback runs outside composition and needs the value at that instant.
    ModalBottomSheet(
        onDismissRequest = {
            viewModel.logScreenModalInteraction("Close", "Close Update Shipping Method")
            onDismissRequest(viewModel.uiState.value.isUpdateShippingOptionSuccess)
        },
        modifier = Modifier.padding(top = TWValues.literals.sheetTopPadding),
        sheetState = sheetState
    ) {
        // Collecting the state here scopes recomposition on state changes to the sheet body.
        val uiState by viewModel.uiState.collectAsState()

        // The error handler decides whether to pass a banner composable (possibly null) into
        // screenContent. resetErrorState is how it clears the error afterwards.
        ErrorHandler(
            error = uiState.error,
            snackBarDelegate = viewModel.snackBarDelegate,
            onResetErrorAction = viewModel::resetErrorState,
            screenContent = { optionalErrorBanner ->
                BottomSheetContent(
                    extCartId,
                    shippingOption,
                    viewModel,
                    onDismissRequest,
                    optionalErrorBanner
                )
            }
        )
    }
}

/**
 * Takes the same view model instance as the sheet, so the title row and the list screen read one
 * shared uiState.
 */
@Composable
fun BottomSheetContent(
    extCartId: String,
    shippingOption: String,
    viewModel: EditShippingMethodBottomSheetViewModel,
    onDismissRequest: (Boolean) -> Unit,
    optionalErrorBanner: (@Composable () -> Unit)?
) {
    Column(
        modifier = Modifier.background(
            color = LocalTWTheme.current.currentColours().palette.surface,
            shape = RectangleShape
        )
    ) {
        // The banner, when given, sits above the title row. When the value is null, nothing is
        // drawn.
        optionalErrorBanner?.invoke()

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = TWValues.literals.sidePadding,
                    end = TWValues.literals.sidePadding,
                    top = TWValues.literals.topPadding,
                    bottom = TWValues.literals.sidePadding
                )
        ) {

            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.edit_shipping_method),
                style = getCaptionAltTextStyle(),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .semantics {
                        // Marking the title as a heading lets screen readers announce it and jump
                        // to it by heading.
                        heading()
                    }
            )

            // Unlike the sheet's own dismiss, this path logs no interaction. It only calls the
            // caller's callback, so the sheet disappears once the caller stops composing it.
            IconButton(
                onClick = { onDismissRequest(viewModel.uiState.value.isUpdateShippingOptionSuccess) },
                modifier = Modifier.align(Alignment.CenterEnd)
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = stringResource(id = R.string.de_label_close_icon),
                )
            }
        }

        // The list screen receives the same view model and dismiss callback, so changes it makes
        // to uiState are what the close paths report.
        EditShippingOptionsListScreen(extCartId, shippingOption, onDismissRequest, viewModel)
    }
}
