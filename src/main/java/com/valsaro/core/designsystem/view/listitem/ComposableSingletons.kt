package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink

/**
 * Preview for the TMOToggleListItem designs.
 */
internal val PreviewLambda: @Composable ColumnScope.() -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each sample will have a mutable checked state variable
        var isMondayChecked: Boolean by remember { mutableStateOf(true) }
        // Thursday and Friday start unchecked while Monday to Wednesday start checked, so the
        // preview shows both toggle states at once. remember keeps each value across
        // recompositions, so a tap is not reset on the next frame.
        var isTuesdayChecked: Boolean by remember { mutableStateOf(true) }
        var isWednesdayChecked: Boolean by remember { mutableStateOf(true) }
        var isThursdayChecked: Boolean by remember { mutableStateOf(false) }
        var isFridayChecked: Boolean by remember { mutableStateOf(false) }

        // This is the annotated string that is built with a single TMOInLineLink
        val singleLinkText = buildAnnotatedString {
            // The first argument is the visible link text and the second is the target passed
            // along with it.
            appendTMOInlineLink("Learn More", "https://www.example.com/singleLink")
        }

        // This is the annotated string that is built with a single TMOInLineLink
        var secondLinkText = buildAnnotatedString {
            // Only the Friday item uses this, making it the sample with three annotated strings.
            appendTMOInlineLink("Second Link", "https://example.com/secondLink")
        }

        // This is the annotated string that is built with plain text around a TMOInLineLink
        var multiLinkText = buildAnnotatedString {
            // The appends run in order, so this text, the link and the closing text read as one
            // sentence with the link in the middle.
            append("If you want to get free stuff from Acme, click this link to ")
            appendTMOInlineLink("Learn More", "https://www.example.com/multiLink")
            append(" and you will be redirected to the Acme website.")
        }

        // The title of each list item is the day

        // This is the basic use for the list item with no contentDescription and no annotated strings
        TMOToggleListItem(
            label = "Acme Mondays",
            checked = isMondayChecked,
            onCheckedChange = { isMondayChecked = it }
        )

        // This is the basic use for the list item with no contentDescription, this uses freeStuffWeekText
        TMOToggleListItem(
            label = "Acme Tuesdays",
            checked = isTuesdayChecked,
            onCheckedChange = { isTuesdayChecked = it },
            body = listOf(freeStuffWeekText)
        )

        // This is the basic use for the list item with no contentDescription, this uses the annotatedString with the single in-line link embedded
        TMOToggleListItem(
            label = "Acme Wednesdays",
            checked = isWednesdayChecked,
            onCheckedChange = { isWednesdayChecked = it },
            body = listOf(singleLinkText)
        )

        // This is the basic use for the list item with no contentDescription, this uses freeStuffWeekText and the annotatedString with the in-line link embedded
        TMOToggleListItem(
            label = "Acme Thursdays",
            checked = isThursdayChecked,
            onCheckedChange = { isThursdayChecked = it },
            body = listOf(freeStuffWeekText, multiLinkText)
        )

        // The theme's section spacing above this heading sets the content-description sample apart
        // from the four items before it.
        Text(
            text = "List item with custom toggle content description:",
            modifier = Modifier.padding(top = TMOTheme.spacingScheme.sectionSpacing)
        )

        // This the list item with a contentDescription that is different from the text of the list item
        TMOToggleListItem(
            label = "Acme Fridays.  This is a new initiative that will bring everyone to Acme or so I've been told!",
            checked = isFridayChecked,
            toggleContentDescription = "Acme Fridays",
            onCheckedChange = { isFridayChecked = it },
            body = listOf(freeStuffWeekText, multiLinkText, secondLinkText)
        )
    }
}
