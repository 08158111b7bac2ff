/*
 * Shows a quote's pay-in-full breakdown in a modal bottom sheet as four line items plus a total
 * due. PayInFullBottomSheet wraps PayInFullBottomSheetContent in ModalBottomSheet. The content
 * reads the language service and asks lineItems for LineItemData rows built from the
 * RestorationQuote. It hands them to BreakdownBottomSheetContent, which lays them out as LineItem
 * rows. Previews render the content alone with TestMocks data.
 */
package com.valsaro.payment.ui.landing.bottomsheet

import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.paymentinterface.models.RestorationQuote
import com.valsaro.paymentinterface.util.formatAmount

/**
 * ModalBottomSheet is experimental in Material 3, hence the opt-in; pass sheetState to drive show
 * and hide from outside, otherwise one is remembered here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PayInFullBottomSheet(
    restorationQuote: RestorationQuote,
    onDismissRequest: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState()
) {
    // The content draws its own background and has no drag handle
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = Color.Transparent,
        dragHandle = null
    ) {
        // Previews call this content directly, without the modal wrapper.
        PayInFullBottomSheetContent(restorationQuote, onDismissRequest)
    }
}

@Composable
fun PayInFullBottomSheetContent(
    restorationQuote: RestorationQuote,
    onDismissRequest: () -> Unit
) {
    val languageService = LocalLanguageService.current

    // lineItems is composable, so it must run inside composition, and the list is rebuilt on each
    // recomposition.
    val lineItems = lineItems(
        languageService = languageService,
        restorationQuote = restorationQuote
    )

    // The total is read from totalDue, not summed from the rows, and gets the same "$" prefix as
    // each row's amount.
    BreakdownBottomSheetContent(
        title = languageService.getFormattedString(R.string.sable_pay_in_full_title_2),
        total = "$${formatAmount(restorationQuote.totalDue)}",
        onDismissRequest = onDismissRequest
    ) {
        // Emits one LineItem per entry into the lazy list, in list order.
        items(lineItems) {
            LineItem(
                description = it.description,
                amount = it.amount,
                subtext = it.subtext
            )
        }
    }
}

@Composable
private fun lineItems(
    languageService: LanguageService?,
    restorationQuote: RestorationQuote
): List<LineItemData> {
    // Row order is fixed: current due, past due, restoration fee, then tax; suspendedLines feeds
    // both the fee and the tax rows, and only the first row is built inline, with no subtext.
    return listOf(
        LineItemData(
            description = languageService.getFormattedString(R.string.sable_current_amount_due_1),
            amount = "$${formatAmount(restorationQuote.currentDueAmount)}",
            subtext = null
        ),
        buildLineItem(restorationQuote.pastDueAmount),
        buildLineItemWithSubtext(
            restorationQuote.totalRestorationFee,
            restorationQuote.suspendedLines,
            restorationQuote.restorationFeeForEachLine
        ),
        buildLineItemWithCount(
            restorationQuote.totalTax,
            restorationQuote.suspendedLines
        )
    )
}

@Preview(showBackground = false, showSystemUi = true, device = "spec:width=480dp,height=800dp,dpi=200")
@Composable
private fun PayInFullBottomSheetContentPreview() {
    // The sheet's container is transparent, so a themed Surface colour stands behind the content
    // here.
    Surface(color = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick) {
        PayInFullBottomSheetContent(
            restorationQuote = TestMocks.restorationQuote,
            onDismissRequest = {}
        )
    }
}

@PreviewScreenSizes
@Composable
private fun PayInFullBottomSheetPreview() {
    // Renders the same content at each standard screen size, on a default Surface.
    Surface {
        PayInFullBottomSheetContent(
            restorationQuote = TestMocks.restorationQuote,
            onDismissRequest = {}
        )
    }
}
