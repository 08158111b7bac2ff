/*
 * Shows a full-height modal bottom sheet that explains a device connection charge and states its
 * amount. DeviceChargesBottomSheet owns the sheet state and reports one analytics event when the
 * sheet content enters composition. It then hands the body to BottomSheetContent, which stacks a
 * title with a close button, an info line, the charge amount and two description paragraphs in a
 * scrollable column. The swipe or scrim dismissal and the close button both call the same
 * onDismissRequest, so the caller decides when the sheet leaves the screen.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * onAnalytics receives three fixed strings in this order: a popup name, a label and a screen or
 * section name. The caller must map them to its own analytics schema.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeviceChargesBottomSheet(
    deviceConnectionCharge: Double, onAnalytics: (String, String, String) -> Unit,
    onDismissRequest: () -> Unit
) {
    // With skipPartiallyExpanded set to true the sheet opens fully expanded and has no half-height
    // resting state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        modifier = Modifier.padding(top = TWValues.literals.top),
        sheetState = sheetState
    ) {
        // The constant key means the event fires once each time the sheet content enters
        // composition. Recompositions while the sheet is open do not repeat it, but closing and
        // reopening the sheet fires it again.
        LaunchedEffect(key1 = true) {
            onAnalytics(
                "Popup Device Connection Charge",
                "Device Connection Charge",
                "Purchase Summary"
            )
        }
        // The same dismiss callback is passed down so the close icon behaves like a swipe or scrim
        // dismissal.
        BottomSheetContent(deviceConnectionCharge, onDismissRequest)
    }
}

/**
 * The string resources used here are read through LocalLanguageService, so that composition local
 * must be provided above this composable.
 */
@Composable
fun BottomSheetContent(
    deviceConnectionCharge: Double,
    onDismissRequest: () -> Unit
) {
    val twLangService = LocalLanguageService.current
    val literalStyle = TWValues.literals

    // Vertical scrolling keeps all the paragraphs reachable when the text does not fit, for
    // example with large font scales.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = literalStyle.top)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // header
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = literalStyle.bottom),
            contentAlignment = Alignment.TopStart
        ) {
            TMText(
                text = twLangService.getFormattedString(R.string.device_connection_charge_caption),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .semantics(mergeDescendants = false) {
                        // Marking the title as a heading lets screen-reader users jump straight to
                        // it.
                        heading()
                    },
                style = getCaptionAltTextStyle(),
                color = LocalTWTheme.current.currentColours.textColours.primary
            )

            // The button sits in the same Box as the title, aligned to the end, so both share one
            // header row.
            IconButton(
                onClick = onDismissRequest,
                modifier = Modifier.align(Alignment.CenterEnd)
            ) {
                Icon(
                    painter = iconPainter(TMOIcon.CLOSE_OUTLINED),
                    contentDescription = twLangService.getFormattedString(R.string.close_content_description),
                    modifier = Modifier.padding(
                        end = literalStyle.end,
                        bottom = literalStyle.bottom
                    )
                )
            }
        }

        Spacer(Modifier.height(literalStyle.spacerHeight))

        TMText(
            text = twLangService.getFormattedString(R.string.device_connection_charge_info),
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    // The description repeats the visible text so the node is announced even if
                    // TMText exposes no text semantics of its own.
                    contentDescription =
                        twLangService.getFormattedString(R.string.device_connection_charge_info)
                },
            style = getButtonTextStyle(),
            color = LocalTWTheme.current.currentColours.textColours.primary
        )

        Spacer(Modifier.height(literalStyle.spacerHeight))

        // The amount is formatted through Android's stringResource, not the language service.
        // toInt() truncates toward zero, so a charge of 49.99 is shown as 49.
        val deviceConnectionChargeDesc = stringResource(
            R.string.device_connection_charge_fees,
            deviceConnectionCharge.toInt()
        )
        TMText(
            text = deviceConnectionChargeDesc,
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    contentDescription = deviceConnectionChargeDesc
                },
            style = TMOTheme.typeScheme.bodyStyle,
            color = TMOTheme.colorScheme.text.primary
        )

        Spacer(Modifier.height(literalStyle.spacerHeight))

        TMText(
            text = twLangService.getFormattedString(R.string.device_connection_charge_description_1),
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription = twLangService.getFormattedString(R.string.device_connection_charge_description_1)
            },
            style = TMOTheme.typeScheme.bodyStyle,
            color = TMOTheme.colorScheme.text.primary
        )

        TMText(
            text = twLangService.getFormattedString(R.string.device_connection_charge_description_2),
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription = twLangService.getFormattedString(R.string.device_connection_charge_description_2)
            },
            style = TMOTheme.typeScheme.bodyStyle,
            color = TMOTheme.colorScheme.text.primary
        )

        // This trailing spacer reuses the divider thickness as its height and gives the column a
        // small bottom gap.
        Spacer(Modifier.height(literalStyle.dividerThickness))
        
    }
}
