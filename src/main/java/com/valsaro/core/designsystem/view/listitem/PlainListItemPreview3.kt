/*
 * Renders six TMOPlainListItem rows in PreviewTheme and a Column, decorated with
 * TMOListItemDecoration.Icon entries that pair a TMOIcon with a contentDescription for screen
 * readers. The same three annotated strings as in the payment-icon variant are built first. They
 * are then combined with freeStuffWeekText and freeStuffMonthText in each row's content list. The
 * first row only sets enabled to false, and the last row passes content with no decoration, so the
 * disabled state and the undecorated layout appear next to the icon rows.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.buildAnnotatedString
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink

@Composable
fun PlainListItemPreview3() {
    PreviewTheme {
        Column {
            // A paragraph made only of the link, reused in the second row and the last row.
            val singleLinkText = buildAnnotatedString {
                appendTMOInlineLink(label = "Learn More", url = "https://www.example.com/singleLink")
            }

            val multiLinkText = buildAnnotatedString {
                append("If you want to get free stuff from Acme, click this link to ")
                appendTMOInlineLink(
                    label = "Learn More",
                    url = "https://www.example.com/multiLink"
                )
                append(" and you will be redirected to the Acme website.")
            }

            // Used only in the long-label row, which then holds two separately linked paragraphs
            // in two content entries.
            val secondMultiline = buildAnnotatedString {
                appendTMOInlineLink(label = "Second Link", url = "https://google.com")
            }

            // Only label and enabled are set, so every other argument falls back to
            // TMOPlainListItem's defaults.
            TMOPlainListItem(
                label = "Acme Mondays",
                enabled = false
            )

            TMOPlainListItem(
                label = "Acme Tuesdays",
                content = listOf(
                    freeStuffWeekText,
                    singleLinkText,
                    freeStuffMonthText
                ),
                decoration = TMOListItemDecoration.Icon(
                    icon = TMOIcon.CALENDAR_FILLED,
                    contentDescription = "Calender icon"
                )
            )

            TMOPlainListItem(
                label = "Acme Wednesdays",
                decoration = TMOListItemDecoration.Icon(
                    icon = TMOIcon.SETTINGS_FILLED,
                    contentDescription = "Settings icon"
                )
            )

            TMOPlainListItem(
                label = "Acme Thursdays",
                content = listOf(freeStuffWeekText),
                decoration = TMOListItemDecoration.Icon(
                    icon = TMOIcon.CHAT_FILLED,
                    contentDescription = "Chat icon"
                )
            )

            // Reuses CHAT_FILLED from the row above with a much longer label, so icon placement
            // next to wrapped text can be compared.
            TMOPlainListItem(
                label = "Acme Thursdays. This is a new initiative that will bring everyone to Acme or so I've been told!",
                content = listOf(
                    freeStuffWeekText,
                    multiLinkText,
                    secondMultiline
                ),
                decoration = TMOListItemDecoration.Icon(
                    icon = TMOIcon.CHAT_FILLED,
                    contentDescription = "Chat icon"
                )
            )

            // No decoration is passed, giving the icon-free layout for comparison with the rows
            // above.
            TMOPlainListItem(
                label = "Acme Fridays",
                content = listOf(
                    freeStuffWeekText,
                    singleLinkText
                )
            )
        }
    }
}
