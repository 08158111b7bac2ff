/*
 * Draws the placeholder card shown while plans load, at full width with padding taken from the
 * theme, plus an IDE preview of it.
 */
@file:JvmName("SelfCarePlansWidgetImplKt")

package com.meldalio.tworld.selfcare.ui.plan

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard

@Composable
fun SelfCarePlansWidgetShimmer() {
    // Both paddings are read from LocalTWValues in the current composition, so the spacing follows
    // whatever values the theme provides.
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = LocalTWValues.current.paddings.vertical, horizontal = LocalTWValues.current.paddings.horizontal)
    ) {
        // The Box has no children, so nothing is drawn inside the card.
        Box {
        }
    }
}

@Preview(showBackground = true)
@Composable
fun SelfCarePlansWidgetShimmerPreview() {
    SelfCarePlansWidgetShimmer()
}
