/*
 * Renders a preview column of four TMOLinkListItem rows that follow the free-stuff preview but
 * decorate each row with a TMOPaymentIcon instead of a general icon. The same two AnnotatedString
 * bodies are rebuilt locally, one link-only and one with the link inside a sentence, and combined
 * with freeStuffWeekText and freeStuffMonthText. Each row's click handler shows a toast through
 * the context captured once before the rows are emitted.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.core.designsystem.media.TMOPaymentIcon
import com.valsaro.core.designsystem.media.contentDescription
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink

@Preview(showBackground = true)
@Composable
fun PaymentIconLinkListItemsPreview() = PreviewTheme {
    Column {
        val singleLinkText = AnnotatedString.Builder()
            .apply { appendTMOInlineLink("Learn More", "https://www.example.com/singleLink") }
            .toAnnotatedString()

        val multiLinkText = AnnotatedString.Builder()
            .apply {
                append("If you want to get free stuff from Acme, click this link to ")
                appendTMOInlineLink("Learn More", "https://www.example.com/multiLink")
                append(" and you will be redirected to the Acme website.")
            }
            .toAnnotatedString()

        // Captured during composition because the click lambdas run outside it and cannot read
        // LocalContext themselves.
        val context = LocalContext.current

        // Only this row passes a non-null content description, taken from the icon's
        // contentDescription() extension; the other three pass null.
        TMOLinkListItem(
            label = "Acme Tuesdays",
            body = listOf(freeStuffWeekText, singleLinkText, freeStuffMonthText),
            linkLabel = "Edit Phone Number",
            onClick = { context.showClickedToast("Edit Phone Number") },
            decoration = TMOListItemDecoration.PaymentIcon(
                TMOPaymentIcon.APPLE_PAY,
                TMOPaymentIcon.APPLE_PAY.contentDescription()
            ),
        )

        // No body list, so this row shows a payment icon with just the label and link.
        TMOLinkListItem(
            label = "Acme Wednesdays",
            linkLabel = "Edit Phone Number",
            onClick = { context.showClickedToast("Edit Phone Number") },
            decoration = TMOListItemDecoration.PaymentIcon(TMOPaymentIcon.NYCE, null),
        )

        TMOLinkListItem(
            label = "Acme Thursdays",
            body = listOf(freeStuffWeekText),
            linkLabel = "Edit Phone Number",
            onClick = { context.showClickedToast("Edit Phone Number") },
            decoration = TMOListItemDecoration.PaymentIcon(TMOPaymentIcon.STAR, null),
        )

        // Pairs the long label with the multi-link body and a payment icon to check a title too
        // long for one line beside the icon.
        TMOLinkListItem(
            label = "Acme Fridays. This is a new initiative that will bring everyone to Acme or so I've been told!",
            body = listOf(freeStuffWeekText, multiLinkText),
            linkLabel = "Edit Phone Number",
            onClick = { context.showClickedToast("Edit Phone Number") },
            decoration = TMOListItemDecoration.PaymentIcon(TMOPaymentIcon.PULSE, null),
        )
    }
}
