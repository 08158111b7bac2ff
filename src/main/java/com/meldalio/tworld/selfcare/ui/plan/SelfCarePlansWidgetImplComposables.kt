/*
 * Builds a loading skeleton for the plans widget from shimmering placeholder bars. contentLambda
 * lays out a header block, then a card straddling a header-coloured strip, then three rows split
 * by dividers. The card's body is shimmerLambda, so that lambda must exist before contentLambda is
 * composed. Every size and padding comes from LocalTWValues and every colour from LocalTWTheme, so
 * both must be provided where these lambdas run.
 */
package com.meldalio.tworld.selfcare.ui.plan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.shimmers.shimmer

// Loading placeholder shown inside the plan card
val shimmerLambda = @Composable {
    // Centres three bars inside the card's inner padding: a fixed-size block first, then two
    // full-width lines of different heights.
    Column(
        modifier = Modifier.padding(horizontal = LocalTWValues.current.paddings.cardInner, vertical = LocalTWValues.current.paddings.standard),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Padding is applied before clip and shimmer, so the bottom gap stays blank and sits
        // inside the outer height. If blockHeight were 24dp and spacing 8dp, the shimmered block
        // would be 16dp tall.
        Box(
            modifier = Modifier
                .width(LocalTWValues.current.literals.blockWidth)
                .height(LocalTWValues.current.literals.blockHeight)
                .padding(bottom = LocalTWValues.current.literals.spacing)
                .clip(RoundedCornerShape(LocalTWValues.current.literals.blockCornerRadius))
                .shimmer(true)
        )
        // Here height comes after the padding, so the shimmered bar is a full line height tall
        // with the spacing added below it. The line height is turned into dp through the current
        // density.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = LocalTWValues.current.literals.spacing)
                .clip(RoundedCornerShape(LocalTWValues.current.literals.spacing))
                .height(with(LocalDensity.current) { LocalTWValues.current.literals.lineHeight.toDp() })
                .shimmer(true)
        )
        // Has no bottom padding, so the column's vertical padding is the only space below the last
        // bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(LocalTWValues.current.literals.spacing))
                .height(with(LocalDensity.current) { LocalTWValues.current.literals.secondaryLineHeight.toDp() })
                .shimmer(true)
        )
    }
}

/**
 * Stacks the header block, the card over its strip and the three list rows from top to bottom,
 * each aligned to the start edge.
 */
val contentLambda = @Composable {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Paints the header colour across the full width, so the two title bars and the trailing
        // spacer all sit on it.
        Column(
            modifier = Modifier.Companion
                .background(LocalTWTheme.current.currentColours.backgrounds.header, shape = RectangleShape)
                .fillMaxWidth()
                .padding(horizontal = LocalTWValues.current.paddings.standard, vertical = LocalTWValues.current.paddings.headerVertical),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Width is fixed and height follows the padding, so the bar is titleHeight tall with
            // spacing added below it.
            Box(
                modifier = Modifier
                    .width(LocalTWValues.current.literals.titleWidth)
                    .padding(bottom = LocalTWValues.current.literals.spacing)
                    .clip(RoundedCornerShape(LocalTWValues.current.literals.spacing))
                    .height(LocalTWValues.current.literals.titleHeight)
                    .shimmer(true)
            )
            Box(
                modifier = Modifier
                    .width(LocalTWValues.current.literals.titleWidth)
                    .clip(RoundedCornerShape(LocalTWValues.current.literals.spacing))
                    .height(with(LocalDensity.current) { LocalTWValues.current.literals.lineHeight.toDp() })
                    .shimmer(true)
            )
            // Extends the header colour below the title bars before the strip begins.
            Spacer(
                modifier = Modifier.height(LocalTWValues.current.literals.sectionSpacing)
            )
        }

        // The card is drawn over a strip in the header colour
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = androidx.compose.ui.Alignment.TopStart,
        ) {
            // Declared before the card, so the Box draws it underneath. The Box wraps to its
            // taller child, so a card taller than stripHeight hangs below the strip's header
            // colour.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LocalTWValues.current.literals.stripHeight)
                    .background(LocalTWTheme.current.currentColours.backgrounds.header)
            )
            // The horizontal padding comes after the width, so the card's visible width shrinks by
            // twice the standard padding. With cardWidth 300dp and standard 16dp it would be
            // 268dp.
            TWCard(
                modifier = Modifier
                    .width(LocalTWValues.current.literals.cardWidth)
                    .padding(horizontal = LocalTWValues.current.paddings.standard),
                elevation = LocalTWValues.current.cards.elevation,
                content = shimmerLambda,
            )
        }
        // Matches the spacer at the end of the column, framing the three rows with equal space.
        Spacer(
            modifier = Modifier.height(LocalTWValues.current.literals.listSpacing)
        )
        // Each row follows the same pattern: padding inside rowWidth, then clip and shimmer. The
        // shimmered bar is therefore narrower than rowWidth by twice the standard padding.
        Box(
            modifier = Modifier
                .width(LocalTWValues.current.literals.rowWidth)
                .padding(horizontal = LocalTWValues.current.paddings.standard)
                .clip(RoundedCornerShape(LocalTWValues.current.literals.spacing))
                .height(LocalTWValues.current.literals.rowHeight)
                .shimmer(true)
        )
        // Padding on all sides insets the divider from both edges and keeps it clear of the rows
        // above and below.
        TWDivider(
            modifier = Modifier.padding(all = LocalTWValues.current.paddings.standard),
        )
        Box(
            modifier = Modifier
                .width(LocalTWValues.current.literals.rowWidth)
                .padding(horizontal = LocalTWValues.current.paddings.standard)
                .clip(RoundedCornerShape(LocalTWValues.current.literals.spacing))
                .height(LocalTWValues.current.literals.rowHeight)
                .shimmer(true)
        )
        TWDivider(
            modifier = Modifier.padding(all = LocalTWValues.current.paddings.standard),
        )
        Box(
            modifier = Modifier
                .width(LocalTWValues.current.literals.rowWidth)
                .padding(horizontal = LocalTWValues.current.paddings.standard)
                .clip(RoundedCornerShape(LocalTWValues.current.literals.spacing))
                .height(LocalTWValues.current.literals.rowHeight)
                .shimmer(true)
        )
        Spacer(
            modifier = Modifier.height(LocalTWValues.current.literals.listSpacing)
        )
    }
}
