/*
 * Draws a loading placeholder for a product list screen: rounded boxes that pulse between two
 * theme colours, arranged as a header block, a divider, a label and value row, five placeholder
 * cards and a line of real legal text at the bottom. One infinite colour transition produces
 * rowColor, and every placeholder box reads it, so all boxes pulse together. Sizes come from the
 * LocalTWValues composition local, while card paddings come from the static TWValues.Default. The
 * isNewDesign flag switches each card between two layouts. The preview renders the new-design
 * layout.
 */
package com.valsaro.commerce.presentation.components.shimmer

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.card.TMOCard

/**
 * Shows the shimmer layout with legalText as the only real text. isNewDesign selects the card
 * layout: true puts the image placeholder beside a column of text lines, and false stacks a
 * centred square image above the lines.
 */
@Composable
fun CommerceProductListShimmer(
    legalText: String,
    isNewDesign: Boolean
) {
    // This reads the system dark-mode setting, not any app-level theme override, and uses it only
    // to choose which pair of shimmer colours to animate between.
    val isDarkTheme = isSystemInDarkTheme()
    //animate shimmer transition
    val transitionColor = rememberInfiniteTransition(label = "transRow")

    // In dark mode the animation starts at shimmer.darkStart and reverses to darkEnd. Otherwise it
    // uses the light pair instead.
    val startColor =
        if (isDarkTheme) TMOTheme.colorScheme.shimmer.darkStart else TMOTheme.colorScheme.shimmer.lightStart
    val endColor =
        if (isDarkTheme) TMOTheme.colorScheme.shimmer.darkEnd else TMOTheme.colorScheme.shimmer.lightEnd
    // The colour runs linearly from startColor to endColor over 1000 ms, then back again because
    // of RepeatMode.Reverse, so one full pulse lasts 2000 ms. For example, at 500 ms the colour is
    // halfway to endColor, and at 1500 ms it is halfway back. It is read through delegation, so
    // every composition that reads rowColor is invalidated as the value changes.
    val rowColor by transitionColor.animateColor(
        initialValue = startColor,
        targetValue = endColor,
        animationSpec = infiniteRepeatable(
            tween(1000, easing = LinearEasing), RepeatMode.Reverse
        ), label = "rowColor"
    )

    //custom theming
    val twValues = LocalTWValues.current
    // twTheme supplies the two non-shimmer colours: the card header surface and the legal text
    // colour.
    val twTheme = LocalTWTheme.current

    // The children are placed top to bottom in this order: header bars, divider, summary row, the
    // card list, and then the legal text.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header placeholder made of a full-width bar and a shorter bar of detailWidth, separated
        // by lineSpacing. lineHeight is reused here as vertical padding.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = twValues.literals.horizontalPadding,
                    vertical = twValues.literals.lineHeight
                )
        ) {
            // The same RoundedCornerShape is passed to both clip and background, so the fill
            // follows the rounded corners. The same pattern repeats on every placeholder box
            // below.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(twValues.literals.cornerRadius))
                    .height(twValues.literals.barHeight)
                    .background(rowColor, shape = RoundedCornerShape(twValues.literals.cornerRadius))
            )
            // lineSpacing is the standard gap between stacked placeholder lines throughout the
            // layout.
            Spacer(modifier = Modifier.height(twValues.paddings.lineSpacing))
            // There is no fillMaxWidth here, so this bar stays at detailWidth and sits at the
            // start edge, below the full-width bar.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(twValues.literals.cornerRadius))
                    .width(twValues.literals.detailWidth)
                    .height(twValues.literals.barHeight)
                    .background(rowColor, shape = RoundedCornerShape(twValues.literals.cornerRadius))
            )
        }
        // The divider is inset by sectionSpacing rather than horizontalPadding, so its inset can
        // differ from the header and row insets around it.
        TWDivider(
            modifier = Modifier
                .padding(
                    horizontal = twValues.paddings.sectionSpacing
                )
        )
        // Summary row: a label placeholder on the left and a value placeholder pushed to the right
        // edge.
        Row(
            modifier = Modifier.padding(
                horizontal = twValues.literals.horizontalPadding,
                vertical = twValues.literals.lineHeight
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The label box uses lineHeight as its height, so it is a single text-line bar of
            // labelWidth.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(twValues.literals.cornerRadius))
                    .width(twValues.literals.labelWidth)
                    .height(twValues.literals.lineHeight)
                    .background(rowColor, shape = RoundedCornerShape(twValues.literals.cornerRadius))
            )
            // weight(1f) makes this inner row take all the width left after the label box.
            // Arrangement.End then moves the value box to the right edge. Without the weight, the
            // inner row would wrap its content and the value box would sit right next to the
            // label.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(twValues.literals.cornerRadius))
                        .width(twValues.literals.valueWidth)
                        .height(twValues.literals.lineHeight)
                        .background(rowColor, shape = RoundedCornerShape(twValues.literals.cornerRadius))
                )
            }
        }

        // Placeholder product cards
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = twValues.literals.horizontalPadding)
                .weight(1f)
        ) {
            // Exactly five cards are emitted. The index is ignored and no keys are given, since
            // every card is identical.
            items(5) {
                // IntrinsicSize.Min sizes the card to the minimum intrinsic height of its content.
                // The card padding comes from TWValues.Default, so overriding LocalTWValues does
                // not change it.
                TMOCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min),
                    contentPadding = PaddingValues(TWValues.Default.literals.cardPadding)
                ) {
                    // The card content is a header strip followed by a body column whose layout
                    // depends on isNewDesign.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The strip uses the theme's cardHeader surface colour, not the shimmer
                        // colour. The single full-width pulsing bar inside it therefore shows
                        // against a fixed background.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(twTheme.currentColours.surface.cardHeader)
                                .padding(
                                    horizontal = TWValues.Default.literals.contentPadding,
                                    vertical = TWValues.Default.literals.verticalPadding
                                ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(twValues.literals.cornerRadius))
                                    .height(twValues.literals.lineHeight)
                                    .background(
                                        rowColor, shape = RoundedCornerShape(twValues.literals.cornerRadius)
                                    )
                            )
                        }
                        // mergeDescendants = true with an empty block merges this column's child
                        // semantics into one accessibility node without adding any properties of
                        // its own.
                        Column(
                            modifier = Modifier
                                .semantics(mergeDescendants = true) {}
                                .padding(TWValues.Default.literals.contentPadding)
                        ) {
                            // The new design lays out an image placeholder and a text column side
                            // by side. The else branch stacks a centred square image above its
                            // lines.
                            if (isNewDesign) {
                                Row {
                                    // The image placeholder is detailWidth wide and imageSize
                                    // tall, so it is square only when those two values are equal.
                                    Box(
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(twValues.literals.cornerRadius))
                                            .width(twValues.literals.detailWidth)
                                            .height(twValues.literals.imageSize)
                                            .background(
                                                rowColor, shape = RoundedCornerShape(twValues.literals.cornerRadius)
                                            )
                                    )
                                    // lineHeight is reused as the horizontal gap between the image
                                    // placeholder and the text column.
                                    Column(
                                        modifier = Modifier.padding(start = twValues.literals.lineHeight)
                                    ) {
                                        Box(
                                            modifier = Modifier
                                                .clip(RoundedCornerShape(twValues.literals.cornerRadius))
                                                .width(twValues.literals.valueWidth)
                                                .height(twValues.literals.lineHeight)
                                                .background(
                                                    rowColor,
                                                    shape = RoundedCornerShape(twValues.literals.cornerRadius)
                                                )
                                        )
                                        // The lines in this column alternate: a short value-width
                                        // line, a full-width bar, and another short line, each
                                        // pair separated by lineSpacing.
                                        Spacer(modifier = Modifier.height(twValues.paddings.lineSpacing))
                                        Box(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .clip(RoundedCornerShape(twValues.literals.cornerRadius))
                                                .height(twValues.literals.barHeight)
                                                .background(
                                                    rowColor,
                                                    shape = RoundedCornerShape(twValues.literals.cornerRadius)
                                                )
                                        )
                                        Spacer(modifier = Modifier.height(twValues.paddings.lineSpacing))
                                        Box(
                                            modifier = Modifier
                                                .clip(RoundedCornerShape(twValues.literals.cornerRadius))
                                                .width(twValues.literals.valueWidth)
                                                .height(twValues.literals.lineHeight)
                                                .background(
                                                    rowColor,
                                                    shape = RoundedCornerShape(twValues.literals.cornerRadius)
                                                )
                                        )
                                        // In the new design, the divider and the three closing
                                        // lines sit inside the text column, beside the image,
                                        // instead of spanning the card.
                                        TWDivider(
                                            modifier = Modifier.padding(
                                                vertical = TWValues.Default.literals.dividerPadding
                                            )
                                        )
                                        // align(Alignment.Start) has no visible effect on the two
                                        // fillMaxWidth boxes. It only places the last,
                                        // detailWidth-wide box at the start edge.
                                        Column {
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .clip(RoundedCornerShape(twValues.literals.cornerRadius))
                                                    .height(twValues.literals.lineHeight)
                                                    .background(
                                                        rowColor,
                                                        shape = RoundedCornerShape(twValues.literals.cornerRadius)
                                                    )
                                                    .align(Alignment.Start)
                                            )
                                            Spacer(modifier = Modifier.height(twValues.paddings.lineSpacing))
                                            Box(
                                                modifier = Modifier
                                                    .clip(RoundedCornerShape(twValues.literals.cornerRadius))
                                                    .fillMaxWidth()
                                                    .height(twValues.literals.lineHeight)
                                                    .background(
                                                        rowColor,
                                                        shape = RoundedCornerShape(twValues.literals.cornerRadius)
                                                    )
                                                    .align(Alignment.Start)
                                            )
                                            Spacer(modifier = Modifier.height(twValues.paddings.lineSpacing))
                                            Box(
                                                modifier = Modifier
                                                    .clip(RoundedCornerShape(twValues.literals.cornerRadius))
                                                    .width(twValues.literals.detailWidth)
                                                    .height(twValues.literals.lineHeight)
                                                    .background(
                                                        rowColor,
                                                        shape = RoundedCornerShape(twValues.literals.cornerRadius)
                                                    )
                                                    .align(Alignment.Start)
                                            )
                                        }
                                    }
                                }
                            } else {
                                // The outer box is centred horizontally in the body column by
                                // ColumnScope.align and adds imagePadding on both sides around the
                                // square image placeholder.
                                Box(
                                    modifier = Modifier
                                        .align(Alignment.CenterHorizontally)
                                        .padding(horizontal = TWValues.Default.literals.imagePadding),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // This placeholder is imageSize by imageSize, so in the old
                                    // design the image is always square.
                                    Box(
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(twValues.literals.cornerRadius))
                                            .width(twValues.literals.imageSize)
                                            .height(twValues.literals.imageSize)
                                            .background(
                                                rowColor, shape = RoundedCornerShape(twValues.literals.cornerRadius)
                                            )
                                    )
                                }
                                // The padding is applied before clip and background, so the top
                                // gap stays transparent and only the inner lineHeight-tall area
                                // pulses.
                                Box(
                                    modifier = Modifier
                                        .padding(top = TWValues.Default.literals.verticalPadding)
                                        .clip(RoundedCornerShape(twValues.literals.cornerRadius))
                                        .width(twValues.literals.valueWidth)
                                        .height(twValues.literals.lineHeight)
                                        .background(
                                            rowColor, shape = RoundedCornerShape(twValues.literals.cornerRadius)
                                        )
                                )
                                Spacer(modifier = Modifier.height(twValues.paddings.lineSpacing))
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clip(RoundedCornerShape(twValues.literals.cornerRadius))
                                        .height(twValues.literals.barHeight)
                                        .background(
                                            rowColor, shape = RoundedCornerShape(twValues.literals.cornerRadius)
                                        )
                                )
                                // The old design separates this final short line from the bar with
                                // sectionSpacing instead of lineSpacing.
                                Spacer(modifier = Modifier.height(twValues.paddings.sectionSpacing))
                                Box(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(twValues.literals.cornerRadius))
                                        .width(twValues.literals.valueWidth)
                                        .height(twValues.literals.lineHeight)
                                        .background(
                                            rowColor, shape = RoundedCornerShape(twValues.literals.cornerRadius)
                                        )
                                )
                            }
                            // This block runs only for the old design, after the else branch, so
                            // its divider and three lines span the full body width. The new design
                            // draws the same block inside its text column instead.
                            if (!isNewDesign) {
                                Spacer(modifier = Modifier.height(twValues.paddings.sectionSpacing))
                                TWDivider(
                                    modifier = Modifier.padding(vertical = TWValues.Default.literals.dividerPadding)
                                )
                                Column {
                                    // Here the lines are aligned End, so the last,
                                    // detailWidth-wide line sits at the right edge. The new-design
                                    // block aligns the same line to the start.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clip(RoundedCornerShape(twValues.literals.cornerRadius))
                                            .height(twValues.literals.lineHeight)
                                            .background(
                                                rowColor, shape = RoundedCornerShape(twValues.literals.cornerRadius)
                                            )
                                            .align(Alignment.End)
                                    )
                                    Spacer(modifier = Modifier.height(twValues.paddings.lineSpacing))
                                    Box(
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(twValues.literals.cornerRadius))
                                            .fillMaxWidth()
                                            .height(twValues.literals.lineHeight)
                                            .background(
                                                rowColor, shape = RoundedCornerShape(twValues.literals.cornerRadius)
                                            )
                                            .align(Alignment.End)
                                    )
                                    Spacer(modifier = Modifier.height(twValues.paddings.lineSpacing))
                                    Box(
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(twValues.literals.cornerRadius))
                                            .width(twValues.literals.detailWidth)
                                            .height(twValues.literals.lineHeight)
                                            .background(
                                                rowColor, shape = RoundedCornerShape(twValues.literals.cornerRadius)
                                            )
                                            .align(Alignment.End)
                                    )
                                }
                            }
                        }
                    }

                }
                // This spacer is emitted inside each item after its card, so every card, including
                // the fifth, is followed by a lineHeight-square gap.
                Spacer(modifier = Modifier.size(twValues.literals.lineHeight))
            }
        }

        // The legal text is the only real content. It is centred and uses TMOTheme spacing and
        // typography rather than the TW values used by the placeholders.
        Text(
            text = legalText,
            modifier = Modifier
                .padding(
                    horizontal = TMOTheme.spacing.horizontal,
                    vertical = TMOTheme.spacing.vertical
                )
                .focusable(true)
                .semantics {
                    // focusable(true) lets focus reach the text, while disabled() adds the
                    // disabled semantics flag to the same node.
                    disabled()
                },
            style = TMOTheme.typeScheme.legal,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            color = twTheme.currentColours.text.legal
        )
    }
}

/**
 * The preview passes isNewDesign = true, so only the side-by-side card layout is rendered.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xFF,
    showSystemUi = true,
)
@Composable
private fun CommerceProductListShimmerPreview() {
    val legalText = ""
    CommerceProductListShimmer(legalText, true)
}
