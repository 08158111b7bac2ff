/*
 * Renders the body of the IMEI validation route from the view model's state flow. It draws a
 * themed full-height column. The upper part is either the scrollable validation form or a shimmer
 * placeholder. The lower part holds a divider and the primary validate button. User input goes
 * back to the view model through onEvent and validateIMEINumber. The same state snapshot decides
 * both which upper content appears and whether the button is enabled.
 */
package com.valsaro.feature.commerce.ui.imei

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.reusables.TWImeiShimmer
import com.valsaro.feature.commerce.ui.byod.ByodActivatingOption

internal class ImeiValidationRouteBodyContent(
    private val viewModel: IMEIValidationViewModel,
    private val activationPath: ByodActivatingOption
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Collecting as state makes every emission of the view model's state recompose this body,
        // and the delegated value is always the latest snapshot.
        val state by viewModel.state.collectAsState()
        val languageService = viewModel.languageService
        TWThemeWrapper {
            // Body
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = LocalTWTheme.current.colors.background.primary),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // Both branches share this modifier. weight(1f) lets the upper area take all the
                // height left after the bottom column, which keeps the button at the bottom. The
                // padding leaves the bottom edge unpadded.
                val contentModifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(
                        start = LocalTWValues.current.paddings.contentSpacing,
                        top = LocalTWValues.current.paddings.contentSpacing,
                        end = LocalTWValues.current.paddings.contentSpacing,
                    )
                    .background(color = LocalTWTheme.current.colors.background.primary)
                // The form shows only when neither flag is set. If isShimmer or isLoading is true,
                // the shimmer replaces it, so loading also hides the form.
                if (!state.isShimmer && !state.isLoading) {
                    // Only this branch scrolls, inside the weighted height, so long form content
                    // stays reachable without pushing the footer off screen.
                    Column(
                        modifier = contentModifier.verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // onValidateIMEINumber captures the current languageService and calls the
                        // view model directly instead of going through onEvent.
                        ImeiValidationScreen(
                            onEvent = viewModel::onEvent,
                            uiState = state,
                            languageService = languageService,
                            onValidateIMEINumber = { viewModel.validateIMEINumber(languageService) },
                            activationPath = activationPath
                        )
                    }
                } else {
                    // Shimmer state: Show shimmer UI
                    Column(
                        modifier = contentModifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        TWImeiShimmer()
                    }
                }

                // Bottom
                Column(
                    modifier = Modifier.background(color = LocalTWTheme.current.colors.background.primary, shape = RectangleShape),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Read during composition so the click handler can clear focus from the form's
                    // input before the event is sent.
                    val focusManager = LocalFocusManager.current
                    TWDivider(
                        modifier = Modifier.padding(bottom = TWValues.literals.dividerSpacing)
                    )
                    // Enabled when either checkCompatibilityEnable or makeAndModelCheckSelected is
                    // true and neither isLoading nor isShimmer is set. For example,
                    // makeAndModelCheckSelected true with isLoading true gives false. On click,
                    // focus is cleared first, then OnValidateImeiDataClicked is sent to the view
                    // model.
                    TWPrimaryButton(
                        text = languageService.getFormattedString(
                            R.string.sim_validation_screen_validate_devices_button_text
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = LocalTWValues.current.paddings.buttonSpacing,
                                end = LocalTWValues.current.paddings.buttonSpacing,
                                bottom = LocalTWValues.current.paddings.buttonSpacing
                            ),
                        enabled = (state.checkCompatibilityEnable || state.makeAndModelCheckSelected) && !state.isLoading && !state.isShimmer,
                        onClick = {
                            focusManager.clearFocus()
                            viewModel.onEvent(IMEIValidationEvent.OnValidateImeiDataClicked)
                        }
                    )
                }
            }
        }
    }
}
