/*
 * Draws a full-width asset card with its text laid over the image. AssetCard paints the image at
 * the available width, keeping the asset's aspect ratio. A ConstraintLayout of the same size is
 * stacked on top of it to hold the text column. The text layout's leading and trailing percentages
 * become Row weights that inset the text, and its align value anchors the row to the top, middle
 * or bottom. When showNextTuesday is set, a tinted overlay and a locale-specific icon are added,
 * and the icon's label is appended to the card's merged content description.
 */
package com.valsaro.core.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayout
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.enums.ViewAlign
import com.valsaro.core.model.components.AssetFull
import com.valsaro.core.model.components.AssetModel
import com.valsaro.core.ui.R
import com.valsaro.core.ui.common.getAssetDimensions
import com.valsaro.core.ui.components.TMTBanner
import com.valsaro.core.ui.components.TMTImageView
import com.valsaro.core.ui.components.TMTTextView
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.core.ui.theme.overlayColor

/**
 * The card styling applies only when style.isCard is true and isFromTWHomeScreen is false.
 * Otherwise every side gets accentBorderThick padding and the corners stay square. A tap on the
 * card calls onAssetFullCardClick only when a location is present, while links inside the texts go
 * to onLinkClick.
 */
@Composable
fun TMTAssetFullCard(
    assetFull: AssetFull,
    isFromTWHomeScreen: Boolean = false,
    onLinkClick: (url: String, title: String, type: String) -> Unit,
    onAssetFullCardClick: () -> Unit) {
    // Only the ratio height / width is used: both the image and the overlay layout size themselves
    // as maxWidth times that ratio, so the two stay the same size.
    val (width, height) = getAssetDimensions(assetFull.asset)
    val dimensions = currentDimensions()
    // BoxWithConstraints supplies maxWidth, which is reused for both heights and for the icon's
    // horizontal offset. Its children stack like a Box, so the overlay layout emitted second sits
    // over the image. Because the Int overload of RoundedCornerShape is used, the value 12 is a
    // percentage of the shape's size, not a dp value.
    BoxWithConstraints(
        modifier = Modifier
            .background (assetFull.style.backgroundColor.parseComposeColor())
            .padding(
                horizontal =if (assetFull.style.isCard && !isFromTWHomeScreen) dimensions.cornerRadiusLarge else dimensions.accentBorderThick,
                vertical = if (assetFull.style.isCard && !isFromTWHomeScreen) dimensions.spacingMedium else dimensions.accentBorderThick
            )
            .clip(RoundedCornerShape(if (assetFull.style.isCard && !isFromTWHomeScreen) 12 else 0)),
        propagateMinConstraints = false
    ){
        // The percentages become fractions of the row's width. For example, leading 10 and
        // trailing 20 give weights of 0.1 and 0.2.
        val leadingSpaceWeight = (assetFull.textLayout.leadingPercent * 0.01).toFloat()
        val trailSpaceWeight = (assetFull.textLayout.trailingPercent * 0.01).toFloat() // 0.0 <= x <= 1.0
        // The text column takes whatever width is left over. With the example above, that is 1 -
        // 0.3 = 0.7 of the row.
        val textLayoutWeight = 1 - (leadingSpaceWeight + trailSpaceWeight) // 0.0 <= x <= 1.0

        val showNextTuesday = assetFull.showNextTuesday

        val context = LocalContext.current
        // The string is read here, in composable scope, because the semantics lambda below is not
        // composable and cannot call stringResource.
        val linkSpeechText = stringResource(R.string.a11y_open_link)

        // AssetModel carries only the asset, style and location, which is what AssetCard needs to
        // draw the image.
        val assetModel = AssetModel(
            asset = assetFull.asset,
            style = assetFull.style,
            location = assetFull.location,
        )

        // The image is drawn first, and its size matches the overlay modifier built below.
        AssetCard(
            assetModel = assetModel,
            modifier = Modifier
                .width(maxWidth)
                .height(maxWidth * (height / width)),
            showShadow = assetFull.style.showShadow,
        )

        // A card without a location gets no clickable modifier at all.
        val isModifierForClickable = assetFull.location != null

            // The modifier chain is built first, and apply then emits the ConstraintLayout with
            // that chain as this. The layout therefore has the same size, merged semantics and
            // click handling as described here.
            Modifier
                .width(maxWidth)
                .height(maxWidth * (height / width))
                .semantics (mergeDescendants = true) {
                    // When the deep link equals BROWSER, ignoring case, screen readers hear only
                    // the generic open-link string. In every other case, including a null
                    // location, they hear the asset's accessibilityValue, followed by the
                    // next-Tuesday icon text when that icon is shown.
                    contentDescription = if (assetFull.location?.deepLink.equals("BROWSER", true)) {
                        linkSpeechText
                    } else {
                        "${assetFull.asset.assetData.accessibilityValue}${
                            if (showNextTuesday) AssetFull.getNextTuesdayIconText(assetFull.contentLocale) else ""
                        }"
                    }
                }
                .then(
                    if (isModifierForClickable)
                    Modifier.clickable(
                        onClick = { onAssetFullCardClick() },
                    )
                    else Modifier
                ).apply {
                // The layout has two children: the text row, and the Tuesday icon, which is
                // positioned relative to the row's top.
                ConstraintLayout(
                    modifier = this,
                )
                {
                    val (content, tuesdayBenefit) = createRefs()
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .constrainAs(content) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)

                                // TOP pins the row's top, BOTTOM pins its bottom, and CENTER pins
                                // both so the row is centred vertically. Any other align value
                                // adds no vertical link.
                                val align = assetFull.textLayout.align
                                if (align == ViewAlign.TOP.value) {
                                    top.linkTo(parent.top)
                                } else if (align == ViewAlign.CENTER.value) {
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                } else if (align == ViewAlign.BOTTOM.value) {
                                    bottom.linkTo(parent.bottom)
                                }
                            },
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // LeadingSpace
                        if (leadingSpaceWeight  > 0)
                            // A spacer is added only for a positive weight, since Row's weight
                            // modifier rejects zero. It is excluded from focus so it adds nothing
                            // to keyboard traversal.
                            Spacer(
                                modifier = Modifier
                                    .weight(
                                        weight = leadingSpaceWeight,
                                        fill = true
                                    )
                                    .focusable(false),
                            )
                        // This single spacing value serves as the column's vertical padding, as
                        // each text's horizontal padding, and as the padding inside the
                        // placeholder box.
                        val paddingX = dimensions.spacingMedium
                        // Label
                        Column(
                            modifier = Modifier
                                .weight(
                                    weight = textLayoutWeight,
                                    fill = true
                                )
                                .padding(vertical = paddingX),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // To introduce side space for the image if we have tuesdayisback benefit asset
                            if (showNextTuesday) {
                                // The empty box reserves iconSize of height at the top of the
                                // column, so the first text starts below the space the Tuesday
                                // icon is drawn into.
                                Box(
                                    modifier = Modifier
                                        .size(dimensions.iconSize)
                                        .padding(
                                            start = paddingX,
                                            bottom = paddingX
                                        )
                                )  // Extra space
                            }

                            // A null callout shows no banner.
                            assetFull.callout?.let {
                                TMTBanner(callout = it)
                            }
                            // Eyebrow, title, description and body are each shown only when their
                            // value is non-empty, always in that order. Each one forwards link
                            // taps to onLinkClick.
                            if (assetFull.eyebrow.value.length > 0)
                                TMTTextView(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = paddingX),
                                    text = assetFull.eyebrow,
                                    onLinkClick = onLinkClick
                                )
                            if (assetFull.title.value.length > 0)
                                TMTTextView(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = paddingX),
                                    text = assetFull.title,
                                    onLinkClick = onLinkClick
                                )
                            if (assetFull.description.value.length > 0)
                                TMTTextView(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = paddingX),
                                    text = assetFull.description,
                                    onLinkClick = onLinkClick
                                )
                            if (assetFull.body.value.length > 0)
                                TMTTextView(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = paddingX),
                                    text = assetFull.body,
                                    onLinkClick = onLinkClick
                                )
                        }
                        // TrailingSpace
                        if (trailSpaceWeight > 0)
                            // The trailing spacer follows the same rule as the leading one: it is
                            // only present for a positive weight.
                            Spacer(
                                modifier = Modifier
                                    .weight(
                                        weight = trailSpaceWeight,
                                        fill = true
                                    )
                                    .focusable(false),
                            )
                    } // Row ends

                    // TuesdayBenefit
                    if (showNextTuesday)
                    {
                        // Overlay
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(overlayColor)
                        )
                        // The icon's bottom is linked to the row's top with a margin of minus
                        // (spacingMedium + iconSize). For example, spacingMedium of 16dp and
                        // iconSize of 40dp give -56dp.
                        val offsetY =  -(dimensions.spacingMedium + dimensions.iconSize)
                        // The icon is shifted right by the width the leading spacer takes, so it
                        // lines up with the text column. For example, a maxWidth of 360dp with a
                        // leading weight of 0.1 gives 36dp. The this@BoxWithConstraints label is
                        // needed because maxWidth belongs to the outer scope, not the
                        // ConstraintLayout scope.
                        val offsetX = this@BoxWithConstraints.maxWidth * leadingSpaceWeight
                        // ImageView
                        TMTImageView(
                            modifier =                             Modifier
                                .constrainAs(tuesdayBenefit) {
                                    // The icon's own semantics are cleared, because its label is
                                    // already part of the card's merged content description. The
                                    // locale picks both the label and the local image resource.
                                    start.linkTo(parent.start)
                                    bottom.linkTo(content.top, offsetY)
                                }
                                .size(dimensions.iconSize)
                                .padding(
                                    start = dimensions.spacingMedium,
                                    bottom = dimensions.spacingMedium
                                )
                                .offset(x = offsetX)
                                .clearAndSetSemantics { },
                            assetModel = Asset(assetData =
                            AssetData(
                                accessibilityValue =
                                AssetFull.getNextTuesdayIconText(assetFull.contentLocale),
                                localResource = AssetFull.returnTmtIconLocale(assetFull.contentLocale)
                            ))
                        )
                    }
                }
            }

    }

}
