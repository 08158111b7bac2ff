/*
 * Places an optional caption above a full-width TWCard and provides sample content and previews
 * for it. TWCardWithTitle stacks the title text and a spacer in a Column, then hands its content
 * and contentDescription to TWCard with the small card elevation. Title colour, corner radius,
 * paddings and spacing default to values read from LocalTWTheme and LocalTWValues at composition.
 */
package com.meldalio.tworld.reusables.cards

import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.Dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.footnoteAltTextStyle

@Preview
@Composable
fun TWCardWithTitleSample(){
    TWThemeWrapper {
        TWCardWithTitle(
            title = "Card Title",
            content = titledCardLayout

        )
    }
}

private val titledCardLayout = @Composable {
    // Sample content: Replace with your actual content
    Column(
        modifier = Modifier
            .fillMaxSize() // Ensure Column fills the card
            .padding(16.dp), // Add some padding inside the card
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each pass adds a 100.dp box and an 8.dp spacer, so a spacer also trails the last box: 4
        // × (100 + 8) = 432.dp of items, plus 32.dp of vertical padding, gives 464.dp.
        repeat(4) {
            // Replace this with your actual content composables
            Box (
                modifier = Modifier
                    .size(100.dp)
                    .fillMaxWidth()
                    .background(Color.Gray)
            )
            Spacer(modifier = Modifier.size(8.dp))
        }
    }
}

@Composable
fun TWCardWithTitle(
    modifier: Modifier = Modifier,
    title: String,
    contentDescription: String? = null,
    optionalTitleTextColor: Color = LocalTWTheme.current.currentColours.textColours.primary,
    optionalCardRadius: Dp = LocalTWValues.current.cards.cornerRadius,
    titleModifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The caller's modifier goes on this Column, not on the card, so size or placement changes
    // apply to the title and card together.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title row is only shown for a non-empty title
        if (title.isNotEmpty()) {
            // The start padding is appended after titleModifier, so anything the caller sets there
            // is applied outside that inset.
            TWText(
                text = title,
                modifier = titleModifier.padding(start = LocalTWValues.current.literals.startPadding),
                color = optionalTitleTextColor,
                textStyle = footnoteAltTextStyle
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.titleSpacing))
        }
        // No onClick is passed, so the card is never clickable here and gets only the description
        // semantics.
        TWCard(
            modifier = Modifier.fillMaxWidth(fraction = 1f),
            cornerRadius = optionalCardRadius,
            elevation = LocalTWValues.current.cards.smallElevation,
            contentDescription = contentDescription,
            content = content
        )
    }
}

/**
 * Unlike TWCardWithTitleSample, this preview is not wrapped in TWThemeWrapper and renders in both
 * light and dark modes.
 */
@PreviewLightDark
@Composable
fun TWCardWithTitleImagePreview() {
    TWCardWithTitle(
        title = "Devices Online (4)",
        content = titledCardLayout
    )
}
