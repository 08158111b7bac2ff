/*
 * Shows a payment's confirmation details inside a modal bottom sheet: a title row with a close
 * icon, an optional account number, the reference number and, for payments not made by bank, an
 * authorization code. PaymentDetailsBottomSheet logs a screen impression through the view model,
 * then hosts PaymentDetailsScreen, which reads only ConfirmationState and the dismiss callback.
 * ReferenceNumber and AuthorizationCode each emit a label, a value and a trailing divider. Tapping
 * the close icon and dismissing the sheet itself both end in the same onDismissRequest.
 */
package com.valsaro.payment.ui.confirmation.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.boldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.smallAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.smallTextStyle
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.payment.ui.confirmation.ConfirmationState
import com.valsaro.payment.ui.confirmation.ConfirmationViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentDetailsBottomSheet(
    state: ConfirmationState,
    viewModel: ConfirmationViewModel,
    onDismissRequest: () -> Unit
) {
    // Keyed on Unit, the impression is logged once each time this composable enters composition.
    // It is not logged again when state changes cause a recomposition.
    LaunchedEffect(Unit) {
        viewModel.logPaymentDetailsScreenImpression()
    }
    // With skipPartiallyExpanded set to false, the sheet may rest at a partial height before it is
    // fully expanded.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false)

    val containerColor = LocalTWTheme.current.currentColours.backgroundColours.primary

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = containerColor,
    ) {
        // The view model is not passed down. The screen depends only on state and the callback, so
        // it can be composed without a view model.
        PaymentDetailsScreen(state, onDismissRequest)
    }
}

/**
 * Builds the sheet content top to bottom. Each optional section checks its own nullable field, so
 * any of them can be missing without leaving empty labels behind.
 */
@Composable
fun PaymentDetailsScreen(
    state: ConfirmationState,
    onDismissRequest: () -> Unit
) {
    Box(
        modifier = Modifier.background(
            LocalTWTheme.current.currentColours.backgroundColours.primary,
            shape = RectangleShape,
        )
    ) {
        // There is no top padding here, so the space above the title row comes only from the sheet
        // itself.
        Column(
            modifier = Modifier.padding(
                start = TWValues.literals.spacingSmall,
                end = TWValues.literals.spacingSmall,
                bottom = TWValues.literals.spacingSmall
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The weight gives the title all the width the icon leaves over. A long title
                // wraps instead of pushing the close icon out of the row.
                TWText(
                    text = state.paymentDetails, modifier = Modifier
                        .fillMaxWidth(1f)
                        .weight(1f, fill = true),
                    style = boldBodyTextStyle, color = LocalTWTheme.current.currentColours
                        .darkBorderThick
                        .accentBorderThick
                )
                // The icon is the close control, and tapping it runs the same callback the sheet
                // uses when it is dismissed.
                Icon(
                    painter = iconPainter(TMOIcon.CLOSE_OUTLINED),
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = onDismissRequest),
                    tint = LocalTWTheme.current.currentColours
                        .darkBorderThick
                        .accentBorderThick
                )
            }
            // The account label and value appear only when banNumber is non-null. An empty string
            // still shows the label.
            state.banNumber?.let { ban ->
                TWText(
                    text = state.accountNumberLabel,
                    modifier = Modifier
                        .padding(top = TWValues.literals.spacingTop)
                        .fillMaxWidth(),
                    style = smallTextStyle, color = LocalTWTheme.current.currentColours
                        .darkBorderThick
                        .accentBorderThick
                )
                TWText(
                    text = ban,
                    modifier = Modifier
                        .padding(bottom = TWValues.literals.spacingMedium)
                        .fillMaxWidth(),
                    style = smallAltTextStyle,
                    color = LocalTWTheme.current.currentColours
                        .darkBorderThick
                        .accentBorderThick
                )
            }
            // This divider is drawn whether or not the account section was shown.
            TWDivider(
                modifier = Modifier.padding(
                    vertical = LocalTWValues.current.literals.spacingMedium
                )
            )

            // Passing a null paymentId is allowed, because ReferenceNumber then emits nothing at
            // all.
            ReferenceNumber(state.referenceNumberLabel, state.paymentId)

            // Both conditions must hold: a non-null authorizationId and a payment that is not by
            // bank. For example, authorizationId "A1" on a bank payment shows no code.
            state.authorizationId?.let {
                if (!state.isPaymentByBank) {
                    AuthorizationCode(state.authorizationCodeLabel, authorizationId = it)
                }
            }
        }
    }
}

@Composable
fun ReferenceNumber(referenceNumber: String, paymentId: String?) {
    paymentId?.let {
        TWText(
            text = referenceNumber,
            modifier = Modifier
                .padding(top = TWValues.literals.spacingMedium)
                .fillMaxWidth(),
            style = smallTextStyle, color = LocalTWTheme.current.currentColours
                .darkBorderThick
                .accentBorderThick
        )
        TWText(
            text = paymentId,
            modifier = Modifier
                .padding(bottom = TWValues.literals.spacingMedium)
                .fillMaxWidth(),
            style = smallAltTextStyle,
            color = LocalTWTheme.current.currentColours
                .darkBorderThick
                .accentBorderThick
        )
        TWDivider(
            modifier = Modifier.padding(
                vertical = LocalTWValues.current.literals.spacingMedium
            )
        )
    }
}

/**
 * The label is padded on top and the value underneath, matching ReferenceNumber so the two
 * sections line up. The trailing divider closes the section.
 */
@Composable
fun AuthorizationCode(authorizationCodeLabel: String, authorizationId: String) {
    TWText(
        text = authorizationCodeLabel,
        modifier = Modifier
            .padding(top = TWValues.literals.spacingMedium)
            .fillMaxWidth(),
        style = smallTextStyle, color = LocalTWTheme.current.currentColours
            .darkBorderThick
            .accentBorderThick
    )
    TWText(
        text = authorizationId,
        modifier = Modifier
            .padding(bottom = TWValues.literals.spacingMedium)
            .fillMaxWidth(),
        style = smallAltTextStyle, color = LocalTWTheme.current.currentColours
            .darkBorderThick
            .accentBorderThick
    )
    TWDivider(
        modifier = Modifier.padding(
            vertical = LocalTWValues.current.literals.spacingMedium
        )
    )
}

@Preview
@Composable
private fun PaymentDetailsBottomSheetPreview() {
}
