/*
 * Eight RowScope lambdas each draw an empty box that takes an equal share of a row's width,
 * serving as placeholder items. They share no state. Each reads the bottom spacing from
 * LocalTWValues when it is composed, and the even-numbered ones also read the card background from
 * LocalTWTheme, so both follow whatever those locals hold where the lambda is composed. Apart from
 * the source of the colour, the eight modifier chains are identical.
 */
@file:Suppress("ktlint:standard:function-naming", "ObjectPropertyName", "ObjectPropertyNaming")

package com.meldalio.tworld.reusables.radio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

/**
 * Row item lambdas: each fills a weighted, 72dp high box with bottom padding and a background,
 * alternating between a fixed colour and a theme colour.
 */
object ComposableSingletonsTWRadioGroup {
    /**
     * Odd-numbered items use Color.Magenta and even-numbered items use the theme's item background, so
     * neighbouring items in a row alternate between the two.
     */
    val itemContent1: @Composable RowScope.() -> Unit =
        @Composable {
            // fillMaxHeight comes before height, so when the row's height is bounded it fixes the
            // box to that height and the later 72dp has no effect. Under an unbounded height
            // fillMaxHeight does nothing and the box is 72dp tall. Because padding precedes
            // background, the bottom itemSpacing strip below each box is left uncoloured.
            Box(
                Modifier
                    .fillMaxHeight(1f)
                    .height(72.dp)
                    .padding(bottom = LocalTWValues.current.paddings.itemSpacing)
                    .background(Color.Magenta)
                    .weight(1f, true)
            )
        }

    val itemContent2: @Composable RowScope.() -> Unit =
        @Composable {
            // The card colour is read from the theme on every composition, so this box changes
            // colour with the current theme, unlike its fixed Magenta neighbours.
            Box(
                Modifier
                    .fillMaxHeight(1f)
                    .height(72.dp)
                    .padding(bottom = LocalTWValues.current.paddings.itemSpacing)
                    .background(LocalTWTheme.current.currentColours.backgrounds.card)
                    .weight(1f, true)
            )
        }

    /**
     * weight(1f, true) gives every item the same share: in a 300dp row holding only three of these
     * items, each is 100dp wide. fill = true makes each box take its whole share.
     */
    val itemContent3: @Composable RowScope.() -> Unit =
        @Composable {
            Box(
                Modifier
                    .fillMaxHeight(1f)
                    .height(72.dp)
                    .padding(bottom = LocalTWValues.current.paddings.itemSpacing)
                    .background(Color.Magenta)
                    .weight(1f, true)
            )
        }

    val itemContent4: @Composable RowScope.() -> Unit =
        @Composable {
            // Same chain as itemContent2; the card colour and spacing are both taken from the
            // locals in effect where this lambda runs.
            Box(
                Modifier
                    .fillMaxHeight(1f)
                    .height(72.dp)
                    .padding(bottom = LocalTWValues.current.paddings.itemSpacing)
                    .background(LocalTWTheme.current.currentColours.backgrounds.card)
                    .weight(1f, true)
            )
        }

    val itemContent5: @Composable RowScope.() -> Unit =
        @Composable {
            // Another fixed-colour item, so its Magenta does not depend on the theme.
            Box(
                Modifier
                    .fillMaxHeight(1f)
                    .height(72.dp)
                    .padding(bottom = LocalTWValues.current.paddings.itemSpacing)
                    .background(Color.Magenta)
                    .weight(1f, true)
            )
        }

    val itemContent6: @Composable RowScope.() -> Unit =
        @Composable {
            // Theme-coloured like itemContent2 and itemContent4.
            Box(
                Modifier
                    .fillMaxHeight(1f)
                    .height(72.dp)
                    .padding(bottom = LocalTWValues.current.paddings.itemSpacing)
                    .background(LocalTWTheme.current.currentColours.backgrounds.card)
                    .weight(1f, true)
            )
        }

    val itemContent7: @Composable RowScope.() -> Unit =
        @Composable {
            // The last Magenta item in the sequence.
            Box(
                Modifier
                    .fillMaxHeight(1f)
                    .height(72.dp)
                    .padding(bottom = LocalTWValues.current.paddings.itemSpacing)
                    .background(Color.Magenta)
                    .weight(1f, true)
            )
        }

    val itemContent8: @Composable RowScope.() -> Unit =
        @Composable {
            // The last theme-coloured item, ending the Magenta and card alternation on a card box.
            Box(
                Modifier
                    .fillMaxHeight(1f)
                    .height(72.dp)
                    .padding(bottom = LocalTWValues.current.paddings.itemSpacing)
                    .background(LocalTWTheme.current.currentColours.backgrounds.card)
                    .weight(1f, true)
            )
        }
}
