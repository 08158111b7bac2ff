/*
 * Draws a callout banner: an icon on the left and, beside it, a one-line text tag in a box clipped
 * to a custom banner shape. The icon is placed first and the tag box is anchored to it in the
 * ConstraintLayout, so the tag's height and vertical position follow the icon. The icon comes from
 * the callout's asset data. The tag's background colour and text alignment come from the callout's
 * style data, with defaults when values are missing.
 */
package com.valsaro.core.ui.components

import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.constraintlayout.compose.ConstraintLayout
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.components.CalloutBanner
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.core.ui.theme.white

@Composable
fun TMTBanner(modifier: Modifier = Modifier, callout: CalloutBanner) {
    val paddingValue = currentDimensions().spaceAndQuarter
    val startPadding = currentDimensions().bannerStart
    ConstraintLayout(
        modifier = modifier
            .padding(horizontal = currentDimensions().spacing)
    ) {
        // Each reference ties one child's constraints to its position, and the tag box refers to
        // calloutIcon.
        val (calloutIcon, calloutText) = createRefs()
        // Only the accessibility value and URL are copied into a new Asset for the image view.
        val asset = Asset(
            assetData = AssetData(
                accessibilityValue = callout.icon.assetData.accessibilityValue,
                url = callout.icon.assetData.url
            )
        )
        TMTImageView(
            modifier = Modifier
                .size(currentDimensions().imageSize)
                .constrainAs(calloutIcon) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    // The bottom margin keeps paddingValue of space between the icon and the
                    // parent's bottom edge.
                    bottom.linkTo(parent.bottom, margin = paddingValue)
                },
            assetModel = asset
        )
        val backgroundColor = callout.style.backgroundColor
        Box(
            modifier = Modifier
                .constrainAs(calloutText) {
                    // Linking top and bottom to the icon's edges centres the tag vertically on the
                    // icon, with startPadding between them.
                    start.linkTo(calloutIcon.end, margin = startPadding)
                    top.linkTo(calloutIcon.top)
                    bottom.linkTo(calloutIcon.bottom)
                }
                // Clip the tag to the banner's custom shape
                .graphicsLayer {
                    // With clip set, the layer's content, including the background below, is cut
                    // to the outline of this shape.
                    shape = TMTBannerDrawer()
                    clip = true
                }
                .padding(end = currentDimensions().spacing)
                .widthIn(min = currentDimensions().imageSize)
                .background(
                    if (backgroundColor != null) parseComposeColor(
                        backgroundColor
                    )
                    else {
                        white
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            val resId = callout.tag
            var alignment: Alignment = Alignment.Center
            // A missing text style or alignment becomes "center", and lowercasing lets "RIGHT" or
            // "Left" match too.
            val align = callout.tag.textStyle?.align?.lowercase() ?: "center"
            // Any other value, such as "justify", leaves the Center default from the line above.
            when (align) {
                "right" ->
                    alignment = Alignment.CenterEnd

                "center" ->
                    alignment = Alignment.Center

                "left" ->
                    alignment = Alignment.CenterStart
            }
            // maxLines of 1 with ellipsis keeps long tags from growing the banner past one line.
            TMTTextView(
                modifier = Modifier
                    .align(alignment)
                    .padding(start = currentDimensions().startPadding, end = currentDimensions().endPadding)
                    .wrapContentSize(),
                text = resId,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
