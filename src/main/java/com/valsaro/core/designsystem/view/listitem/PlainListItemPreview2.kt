/*
 * Lays out four TMOPlainListItem rows inside PreviewTheme and a vertical Column, each decorated
 * with a different TMOPaymentIcon through TMOListItemDecoration.PaymentIcon, with null as the
 * second argument. Three annotated strings are built first with buildAnnotatedString and
 * appendTMOInlineLink. They are then mixed with freeStuffWeekText and freeStuffMonthText into each
 * row's body list. The rows go from no body at all, through a single paragraph, to a long label
 * with three paragraphs, so empty-body layout and wrapping can be compared side by side.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.buildAnnotatedString
import com.valsaro.core.designsystem.media.TMOPaymentIcon
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink

@Composable
fun PlainListItemPreview2() {
    PreviewTheme {
        Column {

            // Holds nothing but the inline link, so the second body entry of the first row is a
            // paragraph made only of link text.
            val singleLinkText = buildAnnotatedString {
                appendTMOInlineLink(
                    label = "Learn More",
                    url = "https://www.example.com/singleLink"
                )
            }

            // Plain text on both sides of the link shows a link placed in the middle of a
            // sentence.
            val multiLinkText = buildAnnotatedString {
                append("If you want to get free stuff from Acme, click this link to ")
                appendTMOInlineLink(
                    label = "Learn More",
                    url = "https://www.example.com/multiLink"
                )
                append(" and you will be redirected to the Acme website.")
            }

            val secondMultiline = buildAnnotatedString {
                appendTMOInlineLink(
                    label = "Second Link",
                    url = "https://google.com"
                )
            }

            TMOPlainListItem(
                label = "Acme Tuesdays",
                body = listOf(
                    freeStuffWeekText,
                    singleLinkText,
                    freeStuffMonthText
                ),
                decoration = TMOListItemDecoration.PaymentIcon(TMOPaymentIcon.GOOGLE_PAY, null)
            )

            // No body is passed, so this row uses TMOPlainListItem's default for body and shows
            // only the label and icon.
            TMOPlainListItem(
                label = "Acme Wednesdays",
                decoration =  TMOListItemDecoration.PaymentIcon(TMOPaymentIcon.MASTERCARD, null)
            )

            TMOPlainListItem(
                label = "Acme Thursdays",
                body = listOf(freeStuffWeekText),
                decoration = TMOListItemDecoration.PaymentIcon(TMOPaymentIcon.VISA, null)
            )

            // A long label combined with three body entries shows label wrapping together with a
            // multi-paragraph body.
            TMOPlainListItem(
                label = "Acme Thursdays. This is a new initiative that will bring everyone to Acme or so I've been told!",
                body = listOf(
                    freeStuffWeekText,
                    multiLinkText,
                    secondMultiline
                ),
                decoration = TMOListItemDecoration.PaymentIcon(TMOPaymentIcon.DISCOVER, null)
            )

        }
    }
}
