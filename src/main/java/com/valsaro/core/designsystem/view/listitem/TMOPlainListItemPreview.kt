package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink

/**
 * Preview of TMOPlainListItem, from headline only up to a long headline with three subtitle parts,
 * with and without icon decorations.
 */
@Composable
fun tmoPlainListItemPreview() {
    // Column stacks the items so their heights can be compared directly.
    Column {
        // region Links
        val singleLink = AnnotatedString.Builder().apply {
            // A lone link span, usable as a subtitle part by itself.
            appendTMOInlineLink(
                label = "Learn More",
                url = "https://www.example.com/singleLink"
            )
        }.toAnnotatedString()

        // Plain text surrounds the link within a single subtitle part.
        val linkInMultiTextString = AnnotatedString.Builder().apply {
            append("If you want to get free stuff from Contoso, click this link to ")
            appendTMOInlineLink(
                label = "Learn More",
                url = "https://www.example.com/multiLink"
            )
            append(" and you will be redirected to the Contoso website.")
        }.toAnnotatedString()

        // A separate link string supplies the third subtitle part for the long-headline case.
        val secondLink = AnnotatedString.Builder().apply {
            appendTMOInlineLink(
                label = "Second Link",
                url = "https://google.com"
            )
        }.toAnnotatedString()
        // endregion Links

        // region Display the Plain List Items
        // Testing for layout size when there is only a headline
        TMOPlainListItem(
            label = "Contoso Mondays",
        )

        // Testing for layout size when there is a headline plus some subtitle text
        TMOPlainListItem(
            label = "Contoso Tuesdays",
            body = listOf(freeStuffWeekText, singleLink, freeStuffMonthText),
            decoration = TMOListItemDecoration.Icon(TMOIcon.CALENDAR_FILLED, null)
        )

        // Testing for icon decoration
        TMOPlainListItem(
            label = "Contoso Wednesdays",
            decoration = TMOListItemDecoration.Icon(TMOIcon.SETTINGS_FILLED, null)
        )

        // Testing for icon decoration plus a single subtitle text
        TMOPlainListItem(
            label = "Contoso Thursdays",
            decoration = TMOListItemDecoration.Icon(TMOIcon.CHAT_FILLED, null),
            body = listOf(freeStuffWeekText)
        )

        // Testing for a long headline plus three subtitle texts
        TMOPlainListItem(
            label = "Contoso Thursdays. This is a new initiative that will bring everyone to Contoso or so I've been told!",
            decoration = TMOListItemDecoration.Icon(TMOIcon.CHAT_FILLED, null),
            body = listOf(freeStuffWeekText, linkInMultiTextString, secondLink)
        )

        // Testing for the subtitle parts layout
        TMOPlainListItem(
            label = "Contoso Fridays",
            body = listOf(freeStuffWeekText, singleLink),
        )
        // endregion Plain List Items
    }
}
