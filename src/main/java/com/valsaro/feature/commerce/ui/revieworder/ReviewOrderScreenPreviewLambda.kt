/*
 * Draws a fixed review-order layout as one full-height column with two parts: a weighted body and
 * a footer holding a disabled order button. When isShimmer is true, the body shows
 * TWReviewOrderShimmer in place of the order content. The footer is drawn in both cases. Colours
 * and the outer padding are read from composition locals at the top of invoke, while the inner
 * gaps come from TWValues.Default. Every text, price and address is a literal string and every
 * click or change callback is empty, so the only state this code creates is the remembered scroll
 * position of the content body.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.checkboxes.TWCheckBox
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.reusables.MarkdownText
import com.valsaro.feature.commerce.reusables.TWReviewOrderShimmer

/**
 * A composable lambda function that provides a preview for the Review Order screen.
 *
 * @param isShimmer A boolean flag indicating whether to display the shimmer effect.
 */
internal class ReviewOrderScreenPreviewLambda(
    private val isShimmer: Boolean
) {
    /**
     * Because invoke is an operator, an instance is called like a function, for example
     * ReviewOrderScreenPreviewLambda(true)() inside a composable. isShimmer is fixed for the life
     * of the instance, so showing the other state needs a new instance.
     */
    @Composable
    operator fun invoke() {
        // Reading current on a composition local inside a composable ties this invoke to the
        // provided theme, so it recomposes when a different theme is provided above it.
        val colours = LocalTWTheme.current.currentColours
        // Only two entries of values are used: padding.content for the start, top and end of the
        // body, and padding.button for the three sides of the footer button.
        val values: TWValues = LocalTWValues.current
        // Row and text spacing comes from the fixed TWValues.Default, but the outer padding uses
        // the provided LocalTWValues.current. If a different TWValues is provided, the outer
        // padding follows it and these inner gaps do not.
        val literal = TWValues.Default.literal
        // The outer column fills all the space it is given and paints the primary background, so
        // any area not covered by a child still shows that colour.
        val modifier = Modifier
            .fillMaxSize()
            .background(colours.background.primary)

        // The body child takes weight(1f), so it absorbs all the height the footer leaves. That
        // leaves SpaceBetween nothing extra to share out, and the footer sits at the bottom edge
        // whatever the body contains.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // Both branches build the body with the same weight, padding and background. Switching
            // isShimmer therefore changes only what is inside the body, and the footer stays in
            // the same place.
            if (isShimmer) {
                // Unlike the content branch, this column has no verticalScroll, so shimmer content
                // taller than the body is clipped rather than scrolled.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(
                            start = values.padding.content,
                            top = values.padding.content,
                            end = values.padding.content
                        )
                        .background(colours.background.primary),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TWReviewOrderShimmer()
                }
            } else {
                // weight(1f) gives this column a bounded height, which verticalScroll needs as its
                // viewport. The padding comes before verticalScroll in the chain, so the inset
                // stays fixed while the rows scroll inside it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(
                            start = values.padding.content,
                            top = values.padding.content,
                            end = values.padding.content
                        )
                        .background(colours.background.primary)
                        .verticalScroll(state = rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Row measures unweighted children first. The price text keeps its natural
                    // width, and the weighted label fills what is left and wraps if it is long.
                    // Each label-and-amount row below follows the same pattern.
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        TWText(
                            text = "New line details",
                            style = getMediumAltTextStyle(),
                            color = colours.text.primary,
                            modifier = Modifier
                                .padding(top = literal.textVertical, bottom = literal.textVertical)
                                .weight(1f)
                        )
                        TWText(
                            text = "Due today",
                            style = getMediumAltTextStyle(),
                            color = colours.text.primary,
                            modifier = Modifier.padding(top = literal.textVertical, bottom = literal.textVertical)
                        )
                    }
                    // sectionGap separates the header row from the first line item. The same gap
                    // is used again before each later item.
                    Spacer(modifier = Modifier.height(literal.sectionGap))
                    // Each line item is a row with the name on the left and the amount on the
                    // right, followed by a secondary line. Both texts share textVertical on top
                    // and rowBottom below, so their baselines start level.
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        TWText(
                            text = "Go5G Next Plan",
                            style = getOverlineTextStyle(),
                            color = colours.text.primary,
                            modifier = Modifier
                                .padding(top = literal.textVertical, bottom = literal.rowBottom)
                                .weight(1f)
                        )
                        TWText(
                            text = "$0.00",
                            style = getBoldBodyTextStyle(),
                            color = colours.text.primary,
                            modifier = Modifier.padding(top = literal.textVertical, bottom = literal.rowBottom)
                        )
                    }
                    // This secondary line sits outside the row, so it spans the full body width
                    // instead of only the label column.
                    TWText(
                        text = "{0}/mo. starting",
                        style = getSmallTextStyle(),
                        color = colours.text.secondary
                    )
                    // Same sectionGap as above, written with the named height argument.
                    Spacer(modifier = Modifier.height(height = literal.sectionGap))
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        TWText(
                            text = "Bring your own device",
                            style = getOverlineTextStyle(),
                            color = colours.text.primary,
                            modifier = Modifier
                                .padding(top = literal.textVertical, bottom = literal.rowBottom)
                                .weight(1f)
                        )
                        TWText(
                            text = "$0.00",
                            style = getBoldBodyTextStyle(),
                            color = colours.text.primary,
                            modifier = Modifier.padding(top = literal.textVertical, bottom = literal.rowBottom)
                        )
                    }
                    // The device description uses the smaller secondary style, which marks it as
                    // detail under the item name.
                    TWText(
                        text = "Iphone 15 ! IMEI: 4545446466",
                        style = getSmallTextStyle(),
                        color = colours.text.secondary
                    )
                    Spacer(modifier = Modifier.height(height = literal.sectionGap))
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The third item is followed by a link line instead of a plain
                        // description.
                        TWText(
                            text = "Device Connection Charge",
                            style = getOverlineTextStyle(),
                            color = colours.text.primary,
                            modifier = Modifier
                                .padding(top = literal.textVertical, bottom = literal.rowBottom)
                                .weight(1f)
                        )
                        TWText(
                            text = "$0.00",
                            style = getBoldBodyTextStyle(),
                            color = colours.text.primary,
                            modifier = Modifier.padding(top = literal.textVertical, bottom = literal.rowBottom)
                        )
                    }
                    // MarkdownText is given markdown link syntax, with the label in brackets and
                    // the target in parentheses. Links are drawn in colours.text.link.
                    // onLinkClicked is empty, so a tap runs no action in this code.
                    MarkdownText(
                        text = "[What's this?](NATIVE_ACTION)",
                        modifier = Modifier.semantics { },
                        style = getLabelTextStyle(),
                        linkColor = colours.text.link,
                        onLinkClicked = { }
                    )
                    // Vertical itemGap padding places equal space above and below the divider that
                    // separates the line items from the totals.
                    TWDivider(modifier = Modifier.padding(vertical = literal.itemGap))

                    // The subtotal row uses the same weighted-label layout as the line items above
                    // it.
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        TWText(
                            text = "Subtotal",
                            style = getOverlineTextStyle(),
                            color = colours.text.primary,
                            modifier = Modifier
                                .padding(top = literal.textVertical, bottom = literal.rowBottom)
                                .weight(1f)
                        )
                        TWText(
                            text = "$0.00",
                            style = getBoldBodyTextStyle(),
                            color = colours.text.primary,
                            modifier = Modifier.padding(top = literal.textVertical, bottom = literal.rowBottom)
                        )
                    }
                    // The top padding is on the row here, not on its texts. The tax link and the
                    // amount therefore both start at the row's top edge with no padding of their
                    // own.
                    Row(
                        modifier = Modifier.padding(top = literal.itemGap),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The link takes weight(1f), so the amount keeps its natural width at the
                        // end of the row.
                        MarkdownText(
                            text = "[Estimated tax](NATIVE_ACTION)",
                            modifier = Modifier
                                .semantics { }
                                .weight(1f),
                            style = getLabelTextStyle(),
                            linkColor = colours.text.link,
                            onLinkClicked = { }
                        )
                        TWText(
                            text = "$0.00",
                            style = getBoldBodyTextStyle(),
                            color = colours.text.primary
                        )
                    }
                    // Same itemGap spacing as the divider above the subtotal.
                    TWDivider(modifier = Modifier.padding(vertical = literal.itemGap))
                    // Both texts get itemGap on top, but only the amount has rowBottom below. The
                    // amount's padding therefore decides how far the next block starts below this
                    // row.
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        TWText(
                            text = "Total due today",
                            style = getBoldBodyTextStyle(),
                            color = colours.text.primary,
                            modifier = Modifier
                                .padding(top = literal.itemGap)
                                .weight(1f)
                        )
                        TWText(
                            text = "$0.00",
                            style = getBoldBodyTextStyle(),
                            color = colours.text.primary,
                            modifier = Modifier.padding(top = literal.itemGap, bottom = literal.rowBottom)
                        )
                    }
                    // A Spacer with only bottom padding takes that padding as its height. Together
                    // with the heading's own top padding, the gap is twice sectionSpacing; if
                    // sectionSpacing were 16dp, the gap would be 32dp.
                    Spacer(modifier = Modifier.padding(bottom = literal.sectionSpacing))
                    // Unlike the other headings, this one goes through semanticModifier with
                    // isHeading true and a content description equal to its text, so accessibility
                    // services can treat it as a section heading.
                    TWText(
                        text = "Payment details",
                        style = getMediumAltTextStyle(),
                        color = colours.text.primary,
                        modifier = Modifier
                            .padding(
                                top = literal.sectionSpacing,
                                bottom = literal.textVertical
                            )
                            .semanticModifier(
                                contentDescription = "Payment details",
                                isClickable = false,
                                isHeading = true
                            )
                    )

                    // CenterVertically lines up the card icon, the masked number and the edit link
                    // on a shared centre line, even though their heights differ.
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null contentDescription leaves the icon out of accessibility output,
                        // and the text beside it carries the meaning.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_visa),
                            contentDescription = null
                        )
                        // itemGap on both sides keeps the text clear of the icon and of the link.
                        // weight(1f) pushes the Edit link to the row's end.
                        TWText(
                            text = "Ending in *1234*",
                            style = getHintTextStyle(),
                            color = colours.text.primary,
                            modifier = Modifier
                                .padding(
                                    start = literal.itemGap,
                                    top = literal.textVertical,
                                    end = literal.itemGap,
                                    bottom = literal.textVertical
                                )
                                .weight(1f)
                                .semantics { },
                            textAlign = TextAlign.Start
                        )
                        MarkdownText(
                            text = "[Edit](NATIVE_ACTION)",
                            modifier = Modifier.semantics { },
                            style = getLabelTextStyle(),
                            linkColor = colours.text.link,
                            onLinkClicked = { }
                        )
                    }

                    // Same doubled sectionSpacing gap as before the payment heading.
                    Spacer(modifier = Modifier.padding(bottom = literal.sectionSpacing))
                    // This heading has top padding only and no heading semantics, unlike the
                    // payment heading.
                    TWText(
                        text = "Other details",
                        style = getMediumAltTextStyle(),
                        color = colours.text.primary,
                        modifier = Modifier.padding(top = literal.sectionSpacing)
                    )

                    // testTag exposes this node to UI tests. Four nodes in this layout carry the
                    // tag headerText, so a lookup that expects exactly one node with this tag
                    // matches more than one.
                    TWText(
                        text = "Primary place of use",
                        style = getBoldBodyTextStyle(),
                        color = colours.text.primary,
                        modifier = Modifier
                            .padding(top = literal.itemGap)
                            .semantics { }
                            .testTag("headerText"),
                        textAlign = TextAlign.Start,
                    )
                    // Address rows use the same pattern as the payment row: a weighted text
                    // followed by an Edit link.
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // The sectionGap bottom padding on the address text gives the row its
                        // space below, because the row itself has no padding.
                        TWText(
                            text = "123 main st",
                            style = getLabelTextStyle(),
                            color = colours.text.secondary,
                            modifier = Modifier
                                .padding(top = literal.textVertical, bottom = literal.sectionGap)
                                .weight(1f)
                                .semantics { },
                            textAlign = TextAlign.Start,
                        )

                        MarkdownText(
                            text = "[Edit](NATIVE_ACTION)",
                            modifier = Modifier.semantics { },
                            style = getLabelTextStyle(),
                            linkColor = colours.text.link,
                            onLinkClicked = { }
                        )
                    }
                    TWText(
                        text = "",
                        style = getLabelTextStyle(),
                        color = colours.text.secondary,
                        modifier = Modifier
                            .semantics { }
                            .testTag("headerText"),
                        textAlign = TextAlign.Start
                    )
                    // sectionSpacing above and below separates the place-of-use block from the
                    // emergency address block.
                    TWDivider(modifier = Modifier.padding(vertical = literal.sectionSpacing))
                    // This label uses the hint style, where the place-of-use label above uses bold
                    // body. Both carry the shared test tag.
                    TWText(
                        text = "Emergency address (EP11)",
                        style = getHintTextStyle(),
                        color = colours.text.primary,
                        modifier = Modifier
                            .semantics { }
                            .testTag("headerText"),
                        textAlign = TextAlign.Start
                    )
                    // Same layout as the place-of-use address row, but with the small text style.
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        TWText(
                            text = "123 main st",
                            style = getSmallTextStyle(),
                            color = colours.text.secondary,
                            modifier = Modifier
                                .padding(top = literal.textVertical, bottom = literal.sectionGap)
                                .weight(1f)
                                .semantics { },
                            textAlign = TextAlign.Start,
                        )

                        MarkdownText(
                            text = "[Edit](NATIVE_ACTION)",
                            modifier = Modifier.semantics { },
                            style = getLabelTextStyle(),
                            linkColor = colours.text.link,
                            onLinkClicked = { }
                        )
                    }
                    TWText(
                        text = "",
                        style = getSmallTextStyle(),
                        color = colours.text.secondary,
                        modifier = Modifier
                            .semantics { }
                            .testTag("headerText"),
                        textAlign = TextAlign.Start
                    )
                    // Same divider spacing as the one above, which closes off the emergency
                    // address block.
                    TWDivider(modifier = Modifier.padding(vertical = literal.sectionSpacing))

                    // fillMaxWidth together with start padding indents the whole consent row by
                    // sectionSpacing from the body edge.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = literal.sectionSpacing,
                                top = literal.textVertical,
                                bottom = literal.textVertical
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The checkbox box is unweighted, so it is measured first and keeps its own
                        // width. The weighted label box then wraps inside the space left over.
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // checked is passed as a constant false and onCheckedChange does
                            // nothing, so this code keeps no checked state.
                            TWCheckBox(
                                text = "",
                                checked = false,
                                onCheckedChange = { }
                            )
                        }

                        // checkboxLabelStart sets the gap between the checkbox and its label. The
                        // textVertical padding matches the other texts' vertical inset.
                        Box(
                            modifier = Modifier.weight(1f).padding(
                                start = literal.checkboxLabelStart,
                                top = literal.textVertical,
                                bottom = literal.textVertical
                            ),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // This link colour comes from TMOTheme.colorScheme.text.accent, while
                            // every other link in the layout uses colours.text.link, so the two
                            // can differ under a given theme.
                            MarkdownText(
                                text = "By checking this box, I agree to [Acme Wireless Terms &amp; Conditions](NATIVE_ACTION) which require mandatory individual arbitration unless I affirmatively opt out within 30 days.",
                                modifier = Modifier.semantics { },
                                style = getLabelTextStyle(),
                                linkColor = TMOTheme.colorScheme.text.accent,
                                onLinkClicked = { }
                            )
                        }
                    }
                    // This final itemGap spacer leaves room below the consent text at the end of
                    // the scrolled content.
                    Spacer(modifier = Modifier.padding(bottom = literal.itemGap))
                }
            }
            // The footer sits outside the if, so it is drawn in both states. It has no weight, so
            // it keeps its natural height below the weighted body.
            Column(
                modifier = Modifier.background(colours.background.primary),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // footerGap below the divider separates it from the button.
                TWDivider(modifier = Modifier.padding(bottom = literal.footerGap))
                // The button fills the width minus padding.button on each side and below. It is
                // built with enabled false and an empty onClick, so it cannot start an order from
                // this layout.
                TWPrimaryButton(
                    text = "Order now",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = values.padding.button,
                            end = values.padding.button,
                            bottom = values.padding.button
                        ),
                    enabled = false,
                    onClick = { }
                )
            }
        }
    }
}
