/*
 * Renders a preview column of six link list items that vary in label length, body lines and
 * leading icon, so their layouts can be compared side by side. Two AnnotatedStrings are built
 * first, one holding only an inline link and one with a link inside a sentence, and both are
 * reused as body lines. Every item's link press shows a toast through one context read before the
 * items are emitted.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink

@Composable
fun tmoLinkListItemPreview3() {
    Column {
        // region Links
        val singleLink = AnnotatedString.Builder().apply {
            // The builder gets nothing else, so the resulting string consists only of what
            // appendTMOInlineLink appends.
            appendTMOInlineLink(
                label = "Learn More",
                url = "https://www.example.com/singleLink"
            )
        }.toAnnotatedString()

        val linkInMultiTextString = AnnotatedString.Builder().apply {
            append("If you want to get free stuff from Contoso, click this link to ")
            appendTMOInlineLink(
                label = "Learn More",
                url = "https://www.example.com/multiLink"
            )
            // Appended after the link, so the link sits in the middle of the sentence rather than
            // at either end.
            append(" and you will be redirected to the Contoso website.")
        }.toAnnotatedString()
        // endregion Links
        // region Display the Link List Items
        val context = LocalContext.current
        // The context is read above in the composable body because LocalContext.current can only
        // be read during composition, not inside the onClick lambda. This item has no body or
        // decoration and is the only one that sets linkContentDescription.
        TMOLinkListItem(
            label = "Contoso Mondays",
            linkLabel = "Edit Phone Number",
            onClick = {
                showClickedToast(context, "Edit Phone Number")
            },
            linkContentDescription = "Edit Phone number for Contoso Mondays"

        )

        // Three body lines, with the link-only string between two plain texts.
        TMOLinkListItem(
            label = "Contoso Tuesdays",
            linkLabel = "Edit Phone Number",
            onClick = {
                showClickedToast(context, "Edit Phone Number")
            },
            body = listOf(freeStuffWeekText, singleLink, freeStuffMonthText),
            decoration = TMOListItemDecoration.Icon(TMOIcon.CALENDAR_FILLED, "Calendar icon")
        )

        TMOLinkListItem(
            label = "Contoso Wednesdays",
            linkLabel = "Edit Phone Number",
            onClick = {
                showClickedToast(context, "Edit Phone Number")
            },
            decoration = TMOListItemDecoration.Icon(TMOIcon.SETTINGS_FILLED, "Settings icon")
        )

        TMOLinkListItem(
            label = "Contoso Thursdays",
            linkLabel = "Edit Phone Number",
            onClick = {
                showClickedToast(context, "Edit Phone Number")
            },
            decoration = TMOListItemDecoration.Icon(TMOIcon.CHAT_FILLED, "Chat icon"),
            body = listOf(freeStuffWeekText)
        )

        // The long label makes the headline wrap, and the second body line carries the
        // mid-sentence link.
        TMOLinkListItem(
            label = "Contoso Fridays. This is a new initiative that will bring everyone to Contoso or so I've been told!",
            linkLabel = "Edit Phone Number",
            onClick = {
                showClickedToast(context, "Edit Phone Number")
            },
            body = listOf(freeStuffWeekText, linkInMultiTextString),
            decoration = TMOListItemDecoration.Icon(TMOIcon.CHAT_FILLED, "Chat icon")
        )

        // No decoration, and the body ends with the link-only string.
        TMOLinkListItem(
            label = "Contoso Saturdays",
            linkLabel = "Edit Phone Number",
            onClick = {
                showClickedToast(context, "Edit Phone Number")
            },
            body = listOf(freeStuffWeekText, singleLink)
        )
        // end region
    }
}
