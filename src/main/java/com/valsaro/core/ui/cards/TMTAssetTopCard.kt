/*
 * Renders an asset card with an image that keeps its aspect ratio at the full available width. A
 * callout banner and a next-Tuesday overlay with an icon can sit on the image, and a text block
 * with eyebrow, title and body follows below it. BoxWithConstraints supplies maxWidth, which sizes
 * both the image and the ConstraintLayout stacked over it, so the overlay's parent edges match the
 * image. Style flags choose padding, corner rounding, shadow and colours. A non-null location
 * makes the whole card clickable, and taps on links inside any text go to onLinkClick.
 */
package com.valsaro.core.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.components.AssetFull
import com.valsaro.core.model.components.AssetModel
import com.valsaro.core.model.components.AssetTop
import com.valsaro.core.ui.R
import com.valsaro.core.ui.common.getAssetDimensions
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.core.ui.theme.HomeScreenCardShadowShape
import com.valsaro.core.ui.theme.overlayColor
import com.valsaro.core.ui.theme.white

@Composable
fun TMTAssetTopCard(
    assetTop: AssetTop,
    onLinkClick: (urlText: String, feature: String, icon: String) -> Unit,
    onAssetTopCardClick: () -> Unit,
) {
    // The pair's first value is used as the width and the second as the height. Only their ratio
    // is used below, to size the image and the overlay.
    val assetDimensions = getAssetDimensions(assetTop.asset)
    val height = assetDimensions.second
    val width = assetDimensions.first
    val composeDimensions = currentDimensions()
    // With showShadow false, the elevation is 0.dp, so the shadow modifier draws nothing.
    val elevationVal = if (assetTop.style.showShadow) composeDimensions.cardElevation else 0.dp

    // This is read here because stringResource is composable and cannot be called inside the
    // non-composable semantics block below.
    val inAppBrowsingContentSpeech = stringResource(id = R.string.in_app_browsing_content_card_speech)

    // The background comes before the padding, so the background colour also fills the padded
    // margin. Clip and shadow come after it, so they apply to the inset content. Cards get larger
    // padding and rounded corners; non-cards get minimal padding and square corners.
    BoxWithConstraints(
        modifier = Modifier
            .background(assetTop.style.backgroundColor.parseComposeColor())
            .padding(
                horizontal = if (assetTop.style.isCard) composeDimensions.spacingLarge else composeDimensions.spacingMinimal,
                vertical = if (assetTop.style.isCard) composeDimensions.spacingMedium else composeDimensions.spacingMinimal,
            )
            .clip(RoundedCornerShape(if (assetTop.style.isCard) 12 else 0))
            .shadow(elevation = elevationVal, shape = HomeScreenCardShadowShape, clip = false)
            .semantics(mergeDescendants = true) {
                // The match ignores case, so a feature such as "in_browser" or "BROWSER_LINK" gets
                // the in-app browsing speech. Any other feature, or no location at all, gives an
                // empty description.
                contentDescription =
                    if (assetTop.location?.feature?.contains("BROWSER", true) == true) {
                        inAppBrowsingContentSpeech
                    } else ""
            }
            .then(if (assetTop.location == null) Modifier else Modifier.clickable {
                onAssetTopCardClick()
            })
    ) {
        // This is read once and shared by the overlay's spoken description and by the decision to
        // draw the dimming box and icon.
        val showNextTuesday = assetTop.showNextTuesday
        Column(
            modifier = Modifier.background(Color.Transparent),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(contentAlignment = Alignment.TopStart) {
                // The height is derived from the asset's ratio. For example, dimensions of 16 by 9
                // and a maxWidth of 360.dp give 360 × 9/16 = 202.5.dp.
                com.valsaro.core.ui.cards.AssetCard(
                    AssetModel(assetTop.asset),
                    modifier = Modifier
                        .width(this@BoxWithConstraints.maxWidth)
                        .height(this@BoxWithConstraints.maxWidth * (height / width))
                )
                // Sizing this layout exactly like the image makes the Box stack it over the image.
                // Its linkTo(parent.bottom) constraints then mean the bottom edge of the image.
                ConstraintLayout(
                    modifier = Modifier
                        .width(this@BoxWithConstraints.maxWidth)
                        .height(this@BoxWithConstraints.maxWidth * (height / width))
                        .semantics(mergeDescendants = true) {
                            // The next-Tuesday text is appended directly after the asset's
                            // accessibility value, with no separator, and only when the flag is
                            // set.
                            contentDescription = assetTop.asset.assetData.accessibilityValue +
                                (if (showNextTuesday) AssetFull.getNextTuesdayIconText(assetTop.contentLocale) else "")
                        }
                ) {
                    // Both references are created on every composition, even when there is no
                    // callout or icon to constrain.
                    val (showNextTuesdayIcon, banner) = createRefs()
                    // The banner is only tied vertically, to the image's bottom edge. It has no
                    // horizontal constraint here.
                    assetTop.callout?.also {
                        com.valsaro.core.ui.components.TMTBanner(
                            modifier = Modifier
                                .constrainAs(banner) {
                                    bottom.linkTo(parent.bottom)
                                },
                            callout = it
                        )
                    }

                    if (showNextTuesday) {
                        // This unconstrained box fills the layout and dims the whole image.
                        // Because it is emitted after the banner, it also draws over the banner.
                        Box(modifier = Modifier
                            .fillMaxSize(1f)
                            .background(overlayColor))
                        // The modifier chain is built first and handed to TMTImageView through
                        // let. Padding is applied after the fixed size, so it shrinks the drawn
                        // icon inside iconSize instead of adding space around it.
                        Modifier
                            .size(composeDimensions.iconSize)
                            .padding(
                                start = composeDimensions.spacingLarge,
                                bottom = composeDimensions.spacingLarge
                            )
                            .constrainAs(showNextTuesdayIcon) {
                                // Sits above the banner when there is one, otherwise at the bottom of the image
                                assetTop.callout?.let {
                                    // With a callout, the icon sits on the banner's top edge.
                                    // Without one, the elvis branch pins it to the image's bottom.
                                    bottom.linkTo(banner.top)
                                } ?: bottom.linkTo(parent.bottom)
                            }
                            .testTag("tag_show_next_tuesday")
                            .let {
                                // The icon's local resource and its accessibility text are both
                                // chosen from the same contentLocale.
                                val iconLocale =
                                    AssetTop.returnTmtIconLocale(assetTop.contentLocale)
                                val iconText = AssetTop.getNextTuesdayIconText(assetTop.contentLocale)
                                val assetIcon = Asset(
                                    assetData = AssetData(
                                        accessibilityValue = iconText,
                                        localResource = iconLocale
                                    )
                                )
                                com.valsaro.core.ui.components.TMTImageView(modifier = it,
                                    assetModel = assetIcon)
                            }
                    }

                }
            }
            // Empty values decide whether the eyebrow and body views are emitted at all, and also
            // how much padding the title gets.
            val hasTopText = assetTop.eyebrow.value.isNotEmpty()
            val hasBottomText = assetTop.body.value.isNotEmpty()
            // A null cardColor falls back to white for the text section.
            val color =
                if (assetTop.style.cardColor != null) assetTop.style.cardColor.parseComposeColor() else white
            Column(
                modifier = Modifier.background(color),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (hasTopText) com.valsaro.core.ui.components.TMTTextView(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(
                            start = composeDimensions.spacingMedium,
                            top = composeDimensions.spacingMedium,
                            end = composeDimensions.spacingMedium
                        ),
                    text = assetTop.eyebrow,
                    onLinkClick = onLinkClick
                )
                // The title is always shown. Its padding adapts to its neighbours. With no eyebrow
                // but a body, top is spacingMedium and bottom is spacingMinimal. With both
                // present, top and bottom are both spacingMinimal.
                com.valsaro.core.ui.components.TMTTextView(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(
                            start = composeDimensions.spacingMedium,
                            top = if (hasTopText) composeDimensions.spacingMinimal else composeDimensions.spacingMedium,
                            end = composeDimensions.spacingMedium,
                            bottom = if (hasBottomText) composeDimensions.spacingMinimal else composeDimensions.spacingMedium
                        ),
                    text = assetTop.title,
                    onLinkClick = onLinkClick
                )
                // The body always ends with spacingMedium, so the card closes with the same bottom
                // margin as a title-only card.
                if (hasBottomText) com.valsaro.core.ui.components.TMTTextView(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(
                            start = composeDimensions.spacingMedium,
                            top = composeDimensions.spacingSmall,
                            end = composeDimensions.spacingMedium,
                            bottom = composeDimensions.spacingMedium
                        ),
                    text = assetTop.body,
                    onLinkClick = onLinkClick
                )
            }
        }
    }
}
