/*
 * Renders a preview-only column of six TMOLinkListItem rows inside PreviewTheme, each with a
 * different mix of body texts, icon decoration and title length. Two AnnotatedString values are
 * built first: one holds only an inline link, and one puts the same kind of link in the middle of
 * a sentence. These are combined with freeStuffWeekText and freeStuffMonthText as body lists.
 * Every row uses the same link label and a toast click handler that relies on the context read
 * once before the rows.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink

/**
 * Shows TMOLinkListItem (onClick form) across combinations of secondary texts, icon decoration and title
 * length in one column.
 */
@Preview(showBackground = true)
@Composable
fun FreeStuffLinkListItemsPreview() = PreviewTheme {
    Column {
        // Built with AnnotatedString.Builder and a single appendTMOInlineLink call, so this text
        // contains the link and nothing else, giving a body line that is only a link.
        val singleLinkText = AnnotatedString.Builder()
            .apply { appendTMOInlineLink("Learn More", "https://www.example.com/singleLink") }
            .toAnnotatedString()

        val multiLinkText = AnnotatedString.Builder()
            .apply {
                // Plain text on both sides of the link shows an inline link embedded in a sentence
                // rather than standing alone.
                append("If you want to get free stuff from Acme, click this link to ")
                appendTMOInlineLink("Learn More", "https://www.example.com/multiLink")
                append(" and you will be redirected to the Acme website.")
            }
            .toAnnotatedString()

        // Read here during composition because the onClick lambdas run outside composition and
        // cannot read LocalContext.current themselves.
        val context = LocalContext.current

        // No secondary texts or decoration; the only item that sets linkContentDescription explicitly.
        TMOLinkListItem(
            label = "Acme Mondays",
            linkLabel = "Edit Phone Number",
            linkContentDescription = "Edit Phone number for Acme Mondays",
            onClick = { context.showClickedToast("Edit Phone Number") },
        )

        // Three body texts with the link-only line in the middle, plus a calendar icon, make this
        // the row with the most body content; as in every icon row here, the icon's second
        // argument is null.
        TMOLinkListItem(
            label = "Acme Tuesdays",
            body = listOf(freeStuffWeekText, singleLinkText, freeStuffMonthText),
            linkLabel = "Edit Phone Number",
            onClick = { context.showClickedToast("Edit Phone Number") },
            decoration = TMOListItemDecoration.Icon(TMOIcon.CALENDAR_FILLED, null),
        )

        TMOLinkListItem(
            label = "Acme Wednesdays",
            linkLabel = "Edit Phone Number",
            onClick = { context.showClickedToast("Edit Phone Number") },
            decoration = TMOListItemDecoration.Icon(TMOIcon.SETTINGS_FILLED, null),
        )

        TMOLinkListItem(
            label = "Acme Thursdays",
            body = listOf(freeStuffWeekText),
            linkLabel = "Edit Phone Number",
            onClick = { context.showClickedToast("Edit Phone Number") },
            decoration = TMOListItemDecoration.Icon(TMOIcon.CHAT_FILLED, null),
        )

        // The long label checks how a title too long for one line sits alongside the icon and the
        // two-part body.
        TMOLinkListItem(
            label = "Acme Fridays. This is a new initiative that will bring everyone to Acme or so I've been told!",
            body = listOf(freeStuffWeekText, multiLinkText),
            linkLabel = "Edit Phone Number",
            onClick = { context.showClickedToast("Edit Phone Number") },
            decoration = TMOListItemDecoration.Icon(TMOIcon.CHAT_FILLED, null),
        )

        // Same kind of body as the rows above but with no decoration, so the text layout can be
        // compared with and without an icon.
        TMOLinkListItem(
            label = "Acme Saturdays",
            body = listOf(freeStuffWeekText, singleLinkText),
            linkLabel = "Edit Phone Number",
            onClick = { context.showClickedToast("Edit Phone Number") },
        )
    }
}
