/*
 * Shows a restoration quote as a modal bottom sheet. The quote is turned into three line items:
 * past-due amount, total restoration fee with per-line detail, and tax with the suspended-line
 * count. These are handed to BreakdownBottomSheetContent with a localized title, the minimum
 * amount to restore service, and the dismiss callback. Two previews supply LocalTWTheme, because
 * the shared components read it.
 */
package com.valsaro.payment.ui.landing.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.payment.R
import com.valsaro.paymentinterface.models.RestorationQuote
import com.valsaro.paymentinterface.util.formatAmount

/**
 * The default sheet state passes skipPartiallyExpanded = false, so the sheet may rest half-open;
 * callers can pass their own state to control it.
 */
@Composable
fun RestoreServiceBottomSheet(
    restorationQuote: RestorationQuote,
    onDismissRequest: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false),
) {
    // dragHandle = null removes the handle, so the sheet closes by swipe, scrim tap, or whatever
    // triggers onDismissRequest.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = Color.White,
        dragHandle = null
    ) {
        RestoreServiceBottomSheetContent(restorationQuote, onDismissRequest)
    }
}

@Composable
fun RestoreServiceBottomSheetContent(
    restorationQuote: RestorationQuote,
    onDismissRequest: () -> Unit,
) {
    // Order is fixed: past due, restoration fee (with suspendedLines and the per-line fee), then
    // tax with suspendedLines, so rows render in this order.
    val breakdownData = listOf(
        buildLineItem(restorationQuote.pastDueAmount),
        buildLineItemWithSubtext(
            restorationQuote.totalRestorationFee,
            restorationQuote.suspendedLines,
            restorationQuote.restorationFeeForEachLine
        ),
        buildLineItemWithCount(restorationQuote.totalTax, restorationQuote.suspendedLines)
    )

    // The dollar sign is prepended here rather than by formatAmount; the total shown is
    // minAmountToRestoreService.
    BreakdownBottomSheetContent(
        LocalLanguageService.current.getFormattedString(R.string.ui_ReduxPayRestoreMyPhoneButton_static),
        "$" + formatAmount(restorationQuote.minAmountToRestoreService),
        onDismissRequest
    ) {
        // items is the LazyListScope extension, so the trailing lambda runs in a lazy list and
        // each breakdown entry becomes one LineItem row.
        items(breakdownData) { item ->
            LineItem(
                item.description,
                item.amount,
                subtext = item.subtext
            )
        }
    }
}

/**
 * Renders the content alone in a padded white column, using TestMocks.restorationQuote and a no-op
 * dismiss.
 */
@Preview
@Composable
fun RestorationQuoteBottomSheetContentPreview() {
    CompositionLocalProvider(
        LocalTWTheme provides TWThemeImpl(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(top = 12.dp)
        ) {
            RestoreServiceBottomSheetContent(TestMocks.restorationQuote,{})
        }
    }
}

/**
 * Renders just the primary button with the restore label and an empty click handler.
 */
@Preview
@Composable
fun RestorationQuoteBottomSheetPreview() {
    CompositionLocalProvider(
        LocalTWTheme provides TWThemeImpl(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(20.dp)
        ) {
            TWPrimaryButton(
                text = LocalLanguageService.current.getFormattedString(R.string.ui_ReduxPayRestoreMyPhoneButton_static),
                enabled = true
            ){}
        }
    }
}
