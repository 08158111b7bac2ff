/*
 * Draws an AssetTop as an optionally padded, shadowed and rounded card: an image scaled to the
 * available width with overlays on top, followed by eyebrow, title and body text. The variant
 * decides whether the callout sits at the top-start corner or along the bottom edge. When
 * showNextTuesday is set, the image gets a dim layer and a locale-specific icon. The whole card is
 * merged into one accessibility node whose description is assembled from the asset and text
 * fields. Taps reach onAssetTopCardClick only when the card has a location, while link taps inside
 * the text go to onLinkClick.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.meldalio.tworld.feature.discoverinterface.ui.component.TWCallOutScreen
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWImageView
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.feature.discoverinterface.ui.component.common.getAssetSize
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.VariantType
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.components.AssetFull
import com.valsaro.core.model.components.AssetModel
import com.valsaro.core.model.components.AssetTop

import unnamed.Dimens

@Composable
fun TWAssetTopCard(languageService: LanguageService, assetTop: AssetTop, onLinkClick: (String, String?, String?) -> Unit, onAssetTopCardClick: () -> Unit) {
    // Only the CALLOUT_BOTTOM variant moves the callout to the bottom; every other variant keeps
    // it at the top-start corner.
    val isCalloutBottom = if (assetTop.variant.variantName == VariantType.CALLOUT_BOTTOM) true else false
    // The asset's width and height set the image's aspect ratio further down.
    val (assetWidth, assetHeight) = getAssetSize(assetTop.asset)
    // The localized string is fetched by resource id and is only used when the location feature is
    // BROWSER.
    val assetHiddenAccessibilityString = languageService.getFormattedString(2132021761)

    // The background follows the system dark setting rather than the app theme, and the text
    // colour below is its inverse.
    val cardBackgroundColor = if (isSystemInDarkTheme()) Color.Black else Color.White

    // With showShadow off, elevation is 0.dp, so no shadow is drawn.
    val outerShadow = if (assetTop.style.showShadow) Dimens.cardElevation else 0.dp

    // Padding comes before shadow in the chain, so the shadow and clip sit inside the card's outer
    // margin; isCard adds both the margin and 12-percent rounded corners.
    val cardModifier = Modifier
        .padding(
            vertical = if (assetTop.style.isCard) Dimens.spacingDefault else Dimens.spacingNone,
            horizontal = if (assetTop.style.isCard) Dimens.cardHorizontalPadding else Dimens.spacingNone
        )
        .shadow(
            elevation = outerShadow,
            shape = RoundedCornerShape(if (assetTop.style.isCard) 12 else 0),
            clip = true
        )
        .semantics(true) {
            // Browser links are announced with the spoken web-link text instead of the card content
            contentDescription = if (assetTop.location?.feature?.equals("BROWSER", true) == true) assetHiddenAccessibilityString else
                assetTop.asset.assetData.accessibilityValue + "\n" +
                        (if (assetTop.showNextTuesday) AssetFull.getNextTuesdayIconText(assetTop.contentLocale) + "\n" else "") +
                        (if (assetTop.title.value.isNotEmpty()) assetTop.title.value + "\n" else "") +
                        (if (assetTop.body.value.isNotEmpty()) assetTop.body.value else "")
        }

    // Without a location the card gets no click handling, so it shows no ripple and its
    // description carries no click action.
    val cardModifierWithClickable = if (assetTop.location == null) {
        cardModifier
    } else {
        cardModifier
            .clickable(
                onClick = { onAssetTopCardClick() }
            )
    }

    // BoxWithConstraints exposes maxWidth, which sizes the image and its overlay to the same box.
    BoxWithConstraints(
        modifier = cardModifierWithClickable
    ) {
        Column(
            modifier = Modifier.background(
                cardBackgroundColor,
                shape = RectangleShape
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The Box stacks the overlay layout directly over the image, both anchored at the
            // top-start corner.
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // The height is maxWidth times assetHeight divided by assetWidth, so the image
                // keeps the asset's proportions at any card width.
                val imageModifier = Modifier
                    .width(this@BoxWithConstraints.maxWidth)
                    .height(this@BoxWithConstraints.maxWidth.times((assetHeight.div(assetWidth))))
                AssetCard(
                    assetModel = AssetModel(asset = assetTop.asset),
                    modifier = imageModifier
                )
                // The overlay uses the same size as the image, so constraints to the parent line
                // up with the image's edges.
                ConstraintLayout(
                    modifier = Modifier
                        .width(this@BoxWithConstraints.maxWidth)
                        .height(this@BoxWithConstraints.maxWidth.times((assetHeight.div(assetWidth))))
                ) {
                    // tmtIconBottom is constrained only when a bottom callout is drawn, and the
                    // icon links above it in that case.
                    val (tmtIconTag, tmtIconCallout, tmtIconBottom) = createRefs()
                    // The semi-transparent theme overlay darkens the image so the icon stands out.
                    if (assetTop.showNextTuesday) Box(modifier = Modifier
                        .fillMaxSize(1f)
                        .background(TMOTheme.colorScheme.overlayColor.copy(alpha = 0.59f))
                    )
                    // The callout is optional; run skips it when callout is null.
                    if (!isCalloutBottom) {
                        assetTop.callout?.run {
                            TWCallOutScreen(
                                modifier = Modifier.constrainAs(tmtIconCallout) {
                                    start.linkTo(parent.start)
                                    top.linkTo(parent.top)
                                },
                                callout = this,
                                variant = assetTop.variant,
                            )
                        }
                    }
                    // The icon's AssetData takes its url from getNextTuesdayIconText and its local
                    // resource from returnTmtIconLocale, both keyed by contentLocale.
                    if (assetTop.showNextTuesday) TWImageView(
                        modifier = Modifier
                            .size(Dimens.iconSize)
                            .padding(
                                start = Dimens.iconPadding,
                                bottom = if (isCalloutBottom) Dimens.spacingNone else Dimens.iconPadding,
                            )
                            .constrainAs(tmtIconTag) {
                                // Above a bottom callout, the icon's bottom padding is dropped so
                                // it sits flush on the callout's top edge.
                                bottom.linkTo(if (isCalloutBottom) tmtIconBottom.top else parent.bottom)
                            }
                            .testTag("tag_show_next_tuesday"),
                        assetModel = Asset(
                            AssetData(
                                url = AssetTop.getNextTuesdayIconText(assetTop.contentLocale),
                                localResource = AssetTop.returnTmtIconLocale(assetTop.contentLocale)
                            )
                        )
                    )
                    // Here the callout spans from the parent's bottom edge instead of the
                    // top-start corner.
                    if (isCalloutBottom) {
                        assetTop.callout?.run {
                            TWCallOutScreen(
                                modifier = Modifier.constrainAs(tmtIconBottom) {
                                    bottom.linkTo(parent.bottom)
                                },
                                callout = this,
                                variant = assetTop.variant,
                            )
                        }
                    }
                }
            }
            // These flags adjust padding so that stacked texts never get double spacing between
            // them.
            val hasBody = assetTop.body.value.isNotEmpty()
            val hasEyebrow = assetTop.eyebrow.value.isNotEmpty()

            val textColor = if (isSystemInDarkTheme()) Color.White else Color.Black

            Column(
                modifier = Modifier.fillMaxWidth(1f)
            ) {
                // The eyebrow is omitted when it is empty, but the title below is always composed,
                // even when empty.
                if (hasEyebrow) {
                    TWTextView(
                        textModel = assetTop.eyebrow,
                        textStyle = TMOTheme.typeScheme.eyebrow,
                        textColor = textColor,
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .focusable()
                            .padding(start = Dimens.spacingDefault, end = Dimens.spacingDefault, top = Dimens.spacingDefault),
                        onLinkClick = onLinkClick
                    )
                }
                // The top padding is removed under an eyebrow, and the bottom padding is removed
                // when a body follows. Without either, the title has spacingDefault above and
                // below.
                TWTextView(
                    textModel = assetTop.title,
                    textStyle = TMOTheme.typeScheme.title,
                    textColor = textColor,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .focusable()
                        .padding(
                            start = Dimens.spacingDefault,
                            end = Dimens.spacingDefault,
                            top = if (hasEyebrow) Dimens.spacingNone else Dimens.spacingDefault,
                            bottom = if (hasBody) Dimens.spacingNone else Dimens.spacingDefault
                        ),
                    onLinkClick = onLinkClick
                )
                if (hasBody) {
                    // The body sits spacingSmall under the title and closes the card with
                    // spacingDefault. Unlike the other texts, its focusable is applied after the
                    // padding.
                    TWTextView(
                        textModel = assetTop.body,
                        textStyle = TMOTheme.typeScheme.body,
                        textColor = textColor,
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(start = Dimens.spacingDefault, end = Dimens.spacingDefault, top = Dimens.spacingSmall, bottom = Dimens.spacingDefault)
                            .focusable(),
                        onLinkClick = onLinkClick
                    )
                }
            }
        }
    }
}
