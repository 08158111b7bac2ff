/*
 * Shows a modal bottom sheet that asks the user to turn off Find My so their trade-in can be
 * valued, and reports one analytics call when it appears. FindMyDeviceBottomSheet wraps
 * BottomSheetContent in a ModalBottomSheet and passes the same dismiss callback down to it. The
 * content stacks a title row with a close button, a markdown description and a primary button. The
 * close icon and a system dismissal only call onDismissRequest. The primary button calls
 * onDismissRequest and then sends OrderConfirmationEvent.OnTurnOffFindMytoGetYourTradeInValueClick
 * to onEvent. All visible text comes from string resources through the current language service.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation.findmydevice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R
import com.valsaro.commerce.presentation.components.CommerceMarkdownText
import com.valsaro.commerce.presentation.screens.orderconfirmation.OrderConfirmationEvent
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton

@Composable
fun FindMyDeviceBottomSheet(
    onDismissRequest: () -> Unit,
    onAnalytics: (String, String, String) -> Unit,
    onEvent: (OrderConfirmationEvent) -> Unit
) {
    // The key is the constant true, so the analytics call runs once each time the sheet enters
    // composition and not again on recomposition. If the sheet is removed and shown again, the
    // call runs again.
    LaunchedEffect(true) {
        onAnalytics(
            "Popup Turn Off Find My to Get Your Trade-In Value",
            "Turn Off Find My to Get Your Trade-In Value",
            "Turn Off Find My to Get Your Trade-In Value"
        )
    }
    // The sheet state is remembered inside this call, so a fresh state is created whenever the
    // sheet enters composition. The sheet stays shown while it is composed, so the caller must
    // stop composing it when onDismissRequest fires.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(),
        modifier = Modifier.padding(top = TWValues.Default.literals.edgePadding)
    ) {
        BottomSheetContent(onDismissRequest, onEvent)
    }
}

@Composable
fun BottomSheetContent(
    onDismissRequest: () -> Unit,
    onEvent: (OrderConfirmationEvent) -> Unit
) {
    val service = LocalLanguageService.current
    val literals = TWValues.Default.literals
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = literals.edgePadding)
    ) {
        // The title and the close button each take a weighted share of the row width, in
        // proportion to their weight values. SpaceBetween pushes them to opposite edges.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            val title = service.getFormattedString(R.string.find_my_device_locked_title)
            TWText(
                text = title,
                modifier = Modifier
                    .weight(LocalTWValues.current.weight.weightPoint9F)
                    .align(Alignment.CenterVertically)
                    .semantics {
                        // Marks the title as a heading so screen readers can jump straight to it.
                        heading()
                    },
                style = TMOTheme.typeScheme.body,
                color = TMOTheme.colorScheme.text.primary,
                textAlign = TextAlign.Left
            )
            // Sits at the top of the row, while the title is centred vertically, so a title that
            // wraps onto several lines does not push the icon down.
            IconButton(
                onClick = onDismissRequest,
                modifier = Modifier
                    .wrapContentWidth(Alignment.End)
                    .align(Alignment.Top)
                    .weight(LocalTWValues.current.weight.weightPoint1F)
                    .padding(
                        end = TMOTheme.spacingScheme.small,
                        bottom = TMOTheme.spacingScheme.large
                    )
            ) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }
        Spacer(modifier = Modifier.height(literals.small))
        val description = service.getFormattedString(R.string.find_my_device_locked_text)
        CommerceMarkdownText(
            text = description,
            modifier = Modifier
                .semantics {
                    // Sets the whole resolved description as one explicit label on the markdown
                    // text.
                    contentDescription = description
                },
            style = TMOTheme.typeScheme.caption,
            textColor = TMOTheme.colorScheme.text.primary
        )
        Spacer(modifier = Modifier.height(literals.large))
        // onDismissRequest runs before the event is sent, so the sheet is already being closed
        // when the parent handles the click.
        TMOPrimaryButton(
            text = service.getFormattedString(R.string.find_my_device_locked_btn_title),
            onClick = {
                onDismissRequest.invoke()
                onEvent.invoke(OrderConfirmationEvent.OnTurnOffFindMytoGetYourTradeInValueClick)
            },
            modifier = Modifier
                .fillMaxWidth()
                .semantics {
                    role = Role.Button
                    // Reads the same string resource as the button text, so the spoken label
                    // matches the visible title.
                    contentDescription = service.getFormattedString(R.string.find_my_device_locked_btn_title)
                },
            enabled = true
        )
        // Adds a bottom gap so the button does not sit flush against the bottom edge of the sheet.
        Spacer(modifier = Modifier.height(TWValues.paddings.bottomGap))
    }
}
