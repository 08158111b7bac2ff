/*
 * Renders an Interactive model as a card with a header row (optional title icon, title, optional
 * close button), an optional description, a block of stacked CTA buttons, a centered flow of icon
 * CTAs, and either bottom copy or a closing spacer. TMTInteractiveCard is the entry point. It
 * reads the stacked CTAs' axis string to choose between the vertical ColumnStackedCTAs and
 * RowStackedCTAs, which cuts the list into pairs and passes each pair to RowCTA. No state is held
 * here. Each click goes out through a caller-supplied callback along with the model it belongs to,
 * and all spacing comes from currentDimensions().
 */
package com.valsaro.core.ui.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.unit.dp

import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.button.CTAButton
import com.valsaro.core.model.common.button.IconCTA
import com.valsaro.core.model.common.modifier.Size
import com.valsaro.core.model.components.Interactive
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.components.TMTButton
import com.valsaro.core.ui.components.TMTCloseButton
import com.valsaro.core.ui.components.TMTImageView
import com.valsaro.core.ui.components.TMTTextView
import com.valsaro.core.ui.theme.currentDimensions

/**
 * Stacks one full-width primary button per CTA from top to bottom. A null list still emits the
 * padded Column, only with no buttons in it.
 */
@Composable
public fun ColumnStackedCTAs(list: List<CTAButton>?, onStackedCTAClick: (CTAButton) -> Unit)
{
    val dimens = currentDimensions()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = dimens.contentPadding, top = dimens.itemSpacing, end = dimens.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        // Each button's onClick captures its own CTAButton, so the caller learns which button was
        // tapped and not just that one was.
        list?.forEach { btn ->
            TMTButton(modifier = Modifier.fillMaxWidth(), buttonModel = btn, isPrimaryButton = true, onClick = { onStackedCTAClick(btn) })
        }
    }
}

/**
 * Wraps the icon CTAs onto as many centered lines as the width needs, with contentPadding between
 * icons on both axes. A null list still leaves an empty FlowRow that takes up its top padding.
 */
@Composable
public fun IconCTAView(list: List<IconCTA>?, onIconCTAClick: (IconCTA) -> Unit)
{
    val dimens = currentDimensions()
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = dimens.contentPadding, top = dimens.itemSpacing, end = dimens.contentPadding),
        mainAxisAlignment = MainAxisAlignment.Center,
        mainAxisSpacing = dimens.contentPadding,
        crossAxisAlignment = FlowCrossAxisAlignment.Center,
        crossAxisSpacing = dimens.contentPadding
    )
    {
        list?.forEach {
            // Each icon is a square of iconCtaSize, used both as the dp size of the view and as
            // the AssetData Size. A click reports the IconCTA itself, and an empty
            // accessibilityValue is replaced by the un_named_icon string so the icon is never
            // announced without a label.
            TMTImageView(
                modifier = Modifier
                    .size(dimens.iconCtaSize.dp)
                    .clickable { onIconCTAClick(it) },
                assetModel = Asset(
                    AssetData(
                        accessibilityValue = it.icon.accessibilityValue.ifEmpty { stringResource(R.string.un_named_icon) },
                        location = it.location,
                        size = Size(dimens.iconCtaSize, dimens.iconCtaSize),
                        url = it.icon.url
                    )
                )
            )
        }
    }
}

/**
 * Lays out the given buttons side by side, each with weight 1, so they split the row width
 * equally. A single button therefore spans the whole row. The list must be non-null, and
 * RowStackedCTAs always passes it one or two items.
 */
@Composable
public fun RowCTA(list: List<CTAButton>, onStackedCTAClick: (CTAButton) -> Unit)
{
    val dimens = currentDimensions()
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    )
    {
        list.forEach { btn ->
            TMTButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(weight = 1F, fill = true)
                    .padding(all = dimens.ctaPadding),
                buttonModel = btn, isPrimaryButton = true, onClick = { onStackedCTAClick(btn) })
        }
    }
}

@Composable
public fun RowStackedCTAs(list: List<CTAButton>?, onStackedCTAClick: (CTAButton) -> Unit)
{
    val dimens = currentDimensions()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = dimens.outerPadding, top = dimens.itemSpacing, end = dimens.outerPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        // A null list counts as zero items, so the loop below never runs and only the padded
        // Column is emitted.
        val resize: Int = list?.size ?: 0
        // Two buttons per row; a leftover last button gets a row of its own
        for (i in 0 until resize step 2)
        {
            // Worked case: with 5 buttons, i takes the values 0, 2 and 4. At i = 4, 4 + 2 = 6
            // exceeds 5, so this test fails and the else branch takes subList(4, 5), the single
            // leftover button.
            if ((i + 2) <= resize)
            {
                // subList's end index is exclusive, so this pair holds items i and i + 1. The
                // guard above keeps i + 2 within size, so the call cannot go out of range.
                list?.subList(i, i + 2)?.let {
                    RowCTA(list = it, onStackedCTAClick = { onStackedCTAClick(it)
                    })
                }
            } else
            {
                list?.subList(i, i + 1)
                    ?.let { RowCTA(list = it, onStackedCTAClick = { onStackedCTAClick(it)
                    }) }
            }
        }
    }
}

/**
 * The opt-in is required by invisibleToUser, which is used for the title icon below.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun TMTInteractiveCard(interactive: Interactive, onCloseCTAClick: (Interactive) -> Unit, onStackedCTAClick: (CTAButton) -> Unit, onIconCTAClick: (IconCTA) -> Unit, onLinkClick: (String, String, String) -> Unit)
{
    val dimens = currentDimensions()
    // Modifier order matters here. The background is drawn before the padding, so the
    // backgroundColor also fills the outer margin around the card. Shadow, clip and border come
    // after the padding and apply only to the inner area. That area gets 12dp rounded corners when
    // isCard is set and square corners otherwise. A missing border gives zero width and an
    // unspecified color.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(interactive.style.backgroundColor.parseComposeColor())
            .padding(horizontal = if (interactive.style.isCard) dimens.contentPadding else dimens.zero, vertical = if (interactive.style.isCard) dimens.outerPadding else dimens.zero)
            .shadow(if (interactive.style.showShadow) dimens.shadowElevation else dimens.zero, RoundedCornerShape(if (interactive.style.isCard) 12.dp else 0.dp))
            .clip(RoundedCornerShape(if (interactive.style.isCard) 12.dp else 0.dp))
            .border(
                border = BorderStroke(
                    width = interactive.style.border?.width?.dp
                        ?: dimens.zero,
                    color = interactive.style.border?.color
                        ?.let { parseComposeColor(it) }
                        ?: Color.Unspecified
                ),
                shape = RectangleShape
            ),
        contentAlignment = Alignment.TopStart
    )
    {
        // A null or empty cardColor leaves the inner column transparent, so the outer
        // backgroundColor shows through behind the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(if (interactive.style.cardColor.isNullOrEmpty()) {
                    Color.Transparent
                } else {
                    parseComposeColor(interactive.style.cardColor)
                }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
        {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            )
            {
                // The title icon is shown only when its url is non-empty. It is removed from the
                // accessibility tree, so screen readers go straight to the title text.
                if (interactive.iconTitle.url.isNotEmpty())
                {
                    TMTImageView(
                        modifier = Modifier
                            .clearAndSetSemantics { invisibleToUser() }
                            .padding(start = dimens.contentPadding, top = dimens.contentPadding)
                            .size(dimens.titleIconSize.dp),
                        assetModel = Asset(AssetData(size = Size(dimens.titleIconSize, dimens.titleIconSize), url = interactive.iconTitle.url
                        ))
                    )
                }
                // Weight 1 makes the title take all remaining width, which pushes any close button
                // to the end of the row. The start padding shrinks to itemSpacing when an icon
                // already sits before the title.
                TMTTextView(
                    modifier = Modifier
                        .padding(start = if (interactive.iconTitle.url.isBlank()) {
                            dimens.contentPadding
                        } else {
                            dimens.itemSpacing
                        }, top = dimens.contentPadding,
                            // No end padding when a close button follows the title
                            end = if (null != interactive.closeCta)
                            {
                                dimens.zero
                            } else
                            {
                                dimens.contentPadding
                            }
                        )
                        .weight(1f, true),
                    text = interactive.title
                )
                // The property is copied into a local val so that the null check below smart-casts
                // it to non-null for TMTCloseButton.
                val closeCta = interactive.closeCta
                if (closeCta != null)
                {
                    // The close callback receives the whole Interactive rather than the close CTA,
                    // so the caller knows which card to dismiss.
                    TMTCloseButton(closeCTA = closeCta,
                        onCloseCTAClick = {
                            onCloseCTAClick(interactive)
                        })
                }
            }
            if (interactive.description.value.isNotEmpty())
            {
                TMTTextView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimens.contentPadding,
                            top = dimens.itemSpacing,
                            end = dimens.contentPadding
                        ),
                    text = interactive.description
                )
            }
            // Any axis beginning with "H" or "h", such as "horizontal", selects the two-per-row
            // layout. A null axis or any other value falls back to the vertical column.
            val showRowStackedCTAs = interactive.stackedCTAs.axis?.startsWith(
                "H",
                ignoreCase = true
            ) ?: false
            if (showRowStackedCTAs)
            {
                RowStackedCTAs(interactive.stackedCTAs.list, { onStackedCTAClick(it) })
            } else
            {
                ColumnStackedCTAs(interactive.stackedCTAs.list, { onStackedCTAClick(it) })
            }
            // Icon CTAs are always rendered, so an empty or null list still adds the FlowRow's top
            // padding.
            IconCTAView(interactive.iconCTAs.list, { onIconCTAClick(it) })
            // Only the bottom copy receives onLinkClick and carries a bottom padding. When there
            // is no bottom copy, the Spacer supplies the same contentPadding gap at the bottom of
            // the card instead.
            if (interactive.bottomCopy.value.isNotEmpty())
            {
                TMTTextView(
                    modifier = Modifier
                        .padding(
                            start = dimens.contentPadding,
                            top = dimens.itemSpacing,
                            end = dimens.contentPadding,
                            bottom = dimens.contentPadding
                        ),
                    text = interactive.bottomCopy,
                    onLinkClick = onLinkClick)
            } else
            {
                Spacer(modifier = Modifier.height(dimens.contentPadding))
            }
        }
    }
}
