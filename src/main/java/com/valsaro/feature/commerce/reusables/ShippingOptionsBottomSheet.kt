/*
 * Shows a modal bottom sheet that lists shipping options as radio rows with prices, lets the user
 * pick one, and confirms the choice with a button. ShippingOptionsBottomSheet hosts
 * ShippingScreen, which lays out a title row with a close icon, the rows built by
 * ShippingWithRadioGroup, and the confirm button. Selection is not stored here: the caller passes
 * selectedShippingOption in and receives taps through selectedData, so the marked row changes only
 * when the caller supplies a new value. The close icon, the sheet's own dismissal and the button
 * all call onDismissRequest, and the button then also calls onUpdateShippingAddress.
 */
package com.valsaro.feature.commerce.reusables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.BorderStroke

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.radio.TWRadioButton
import com.meldalio.tworld.reusables.radio.TWRadioGroup
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.feature.commerceinterface.models.ShippingOption

/**
 * The title and buttonText defaults are looked up by numeric id through the current
 * LocalLanguageService, so they are resolved during composition whenever the caller omits them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShippingOptionsBottomSheet(
    title: String = getFormattedString(LocalLanguageService.current, 2132018451),
    buttonText: String = getFormattedString(LocalLanguageService.current, 2132018481),
    shippingOptions: List<ShippingOption>?,
    selectedShippingOption: ShippingOption?,
    onUpdateShippingAddress: () -> Unit,
    selectedData: (ShippingOption) -> Unit,
    onDismissRequest: () -> Unit
) {
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
    // half-expanded stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    val bottomSheetBackgroundColor = LocalTWTheme.current.currentColours.background.surface
    // ModalBottomSheet calls onDismissRequest when the user swipes the sheet down or taps outside
    // it, and the caller removes the sheet by no longer composing it.
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        sheetState = sheetState,
        containerColor = bottomSheetBackgroundColor,

        ) {

        // All arguments are passed through unchanged, so ShippingScreen can also be used without
        // the sheet wrapper.
        ShippingScreen(
            title = title,
            buttonText = buttonText,
            shippingOptions = shippingOptions,
            selectedShippingOption = selectedShippingOption,
            onUpdateShippingAddress = onUpdateShippingAddress,
            selectedData = selectedData,
            onDismissRequest = onDismissRequest
        )
    }
}

@Composable
fun ShippingScreen(
    title: String,
    buttonText: String,
    shippingOptions: List<ShippingOption>?,
    selectedShippingOption: ShippingOption?,
    onUpdateShippingAddress: () -> Unit,
    selectedData: (ShippingOption) -> Unit,
    onDismissRequest: () -> Unit
) {
    val literals = TWValues.literals
    val colours = LocalTWTheme.current.currentColours
    // The background uses the same surface colour as the sheet container, so the content blends
    // into the sheet.
    Box(
        modifier = Modifier.background(colours.background.surface, RectangleShape)
    ) {
        Column(
            modifier = Modifier
                .padding(start = literals.screenPadding, end = literals.screenPadding, bottom = literals.screenPadding)
        ) {
            // weight(1f) gives the title all the width the icon does not use, which keeps the
            // close icon at the end of the row.
            Row {
                TWText(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    style = getBoldBodyTextStyle(),
                    color = colours.content.primary
                )
                Icon(
                    painter = iconPainter(TMOIcon.CLOSE_OUTLINED),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable {
                            // Tapping the icon ends the sheet the same way a swipe or outside tap
                            // does.
                            onDismissRequest()
                        },
                    tint = colours.content.primary
                )
            }

            // A Spacer has no size of its own, so the bottom padding alone sets the gap height.
            Spacer(modifier = Modifier.padding(bottom = literals.sectionSpacing))
            ShippingWithRadioGroup(
                shippingOptions, selectedShippingOption, selectedData
            )
            // enabled is always true, so the button can be pressed even when no option is
            // selected.
            TWPrimaryButton(
                text = buttonText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = literals.itemSpacing),
                enabled = true,
                onClick = {
                    onDismissRequest()
                    onUpdateShippingAddress()
                }
            )
        }
    }
}

@Composable
fun ShippingWithRadioGroup(
    shippingOptions: List<ShippingOption>?,
    selectedShippingOption: ShippingOption?,
    selectedData: (ShippingOption) -> Unit
) {
    val literals = TWValues.literals
    // A null or empty list draws no rows, but the header and the button still appear.
    shippingOptions?.forEach { singleSelectData ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    border = BorderStroke(literals.borderWidth, Color.Unspecified),
                    shape = RoundedCornerShape(literals.cornerRadius)
                )
        ) {
            Row {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = literals.itemSpacing,
                            top = literals.itemVerticalPadding,
                            end = literals.itemSpacing,
                            bottom = literals.itemVerticalPadding
                        )
                        .weight(1f)
                ) {
                    // Each option gets its own single-item TWRadioGroup. One-at-a-time selection
                    // therefore comes from comparing each option with selectedShippingOption using
                    // ShippingOption's equals, not from a shared group, and any two options that
                    // compare equal are both shown as selected.
                    TWRadioGroup(
                        groupItems =
                        listOf(
                            {
                                TWRadioButton(
                                    label = singleSelectData.displayName,
                                    body = singleSelectData.carrier,
                                    onClick = { selectedData(singleSelectData) },
                                    selected = selectedShippingOption == singleSelectData,
                                    isEnabled = true
                                )
                            }
                        )
                    )
                    // If salePrice.display is null, the row shows "$0.00". For example, an option
                    // with display "$5.99" shows "$5.99", and one with no display text shows
                    // "$0.00".
                    val displayPrice = (singleSelectData.price.salePrice.display ?: "$0.00")
                    TWText(
                        modifier = Modifier
                            .align(Alignment.CenterEnd),
                        text = displayPrice,
                        style = getHintTextStyle()
                    )
                }
            }
        }

        // The spacer follows every option, including the last, so the button's top padding adds to
        // this gap.
        Spacer(modifier = Modifier.padding(bottom = literals.itemSpacing))
    }
}

/**
 * Draws a fixed header and an Update button with hard-coded text and click handlers that do
 * nothing, and it shows no option rows.
 */
@Composable
fun ShippingOptionBottomSheetPreview() {
    val literals = TWValues.literals
    Column(modifier = Modifier.padding(horizontal = literals.screenPadding)) {

        Row {
            TWText(
                text = "Edit shipping address",
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                style = getBoldBodyTextStyle(),
                color = LocalTWTheme.current.currentColours.content.primary
            )
            Icon(
                painter = iconPainter(TMOIcon.CLOSE_OUTLINED),
                contentDescription = null,
                modifier = Modifier
                    .clickable {
                    },
                tint = LocalTWTheme.current.currentColours.content.primary
            )
        }
        TWPrimaryButton(
            text = "Update",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = literals.sectionSpacing, bottom = literals.bottomSpacing),
            enabled = true,
            onClick = {}
        )
    }
}
