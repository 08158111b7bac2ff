/*
 * Draws a promo card: an image sized to the available width at the asset's own aspect ratio, with
 * text laid over its lower part. The background colour is resolved first, from the style hex, then
 * the variant's theme override, then the theme background. The card frame comes next: a flat
 * rectangle on the home screen, otherwise padding, shadow and rounded clipping. Inside a
 * BoxWithConstraints, AssetCard draws the image and a same-sized ConstraintLayout is stacked over
 * it, holding an optional callout, a weighted text row and an optional dimming box. Screen-reader
 * text for the whole card is merged onto that top layer, which also takes the card click when a
 * location exists.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import com.meldalio.tworld.feature.discoverinterface.R
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWCallOutScreen
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWImageView
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.feature.discoverinterface.ui.component.common.getAssetSize
import com.meldalio.tworld.feature.discoverinterface.ui.getThemeOverrideAccentColor
import com.meldalio.tworld.feature.discoverinterface.ui.getThemeOverrideColor
import com.meldalio.tworld.feature.discoverinterface.ui.parseHexColor
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.VariantType
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.model.components.AssetFull
import com.valsaro.core.model.components.AssetModel
import com.valsaro.core.ui.theme.currentDimensions

/**
 * onLinkClick is only forwarded to the text views for links inside text. onAssetFullCardClick
 * fires on a tap anywhere on the overlay, and only when assetFull.location is non-null.
 * isFromHomeScreen only switches the outer modifier.
 */
@Composable
fun TWAssetFullCard(
    assetFull: AssetFull,
    isFromHomeScreen: Boolean = false,
    onLinkClick: (deepLink: String?, url: String?, actionId: String?) -> Unit,
    onAssetFullCardClick: () -> Unit,

) {
    val lanService = LocalLanguageService.current
    // Only the ratio of the pair matters below: first is read as width and second as height.
    val assetSize = getAssetSize(assetFull.asset)
    val assetwidth = assetSize.first
    val assetheight = assetSize.second
    val bgColorHex = assetFull.style.backgroundColor
    // First non-null wins, so a style hex beats any theme override; with neither, the card uses
    // the theme's primary background.
    val bgColor = bgColorHex?.let {
        parseHexColor(it)
    } ?: assetFull.variant?.themeOverride?.let {
        getThemeOverrideColor(it)
    } ?: TMOTheme.colorScheme.background.primary
    val textColor = TMOTheme.colorScheme.text.primary
    // remember is keyed on the computed colour, so changes to the style, theme override or theme
    // recolour this card.
    val bgcolor: MutableState<Color> = remember(bgColor) {
        mutableStateOf(
            bgColor
        )
    }
    // Home-screen cards get the colour as a plain rectangle with no inset, shadow or rounding, so
    // they sit edge to edge.
    val modifier = if (isFromHomeScreen) {
        Modifier
            .background(bgcolor.value, RectangleShape)
    } else {
        val cardHeightPadding = LocalTWValues.current.paddings.cardSpacing
        // Card-styled assets get the wider card inset; other assets only get spacingSmall at the
        // sides.
        val cardXPadding = if (assetFull.style.isCard) {
            currentDimensions().cardHorizontalPadding
        } else {
            currentDimensions().spacingSmall
        }
        val cardElevation = LocalTWValues.current.cards.elevation
        // Padding comes first so the shadow and rounded clip wrap the inset area, and the
        // background comes after the clip so its colour stays inside the rounded corners.
        Modifier
            .padding(horizontal = cardXPadding, vertical = cardHeightPadding)
            .shadow(elevation = cardElevation, shape = RoundedCornerShape(LocalTWValues.current.paddings.cardSpacing))
            .clip(RoundedCornerShape(LocalTWValues.current.paddings.cardSpacing))
            .background(bgcolor.value)

    }

    BoxWithConstraints(modifier = modifier) {
        // Percentages become fractions for Row weights; for example, leading 10 and trailing 20
        // give 0.1 and 0.2, which leaves 0.7 for the text column.
        val leadingSpace = (assetFull.textLayout.leadingPercent * .01).toFloat()
        val trailingSpace = (assetFull.textLayout.trailingPercent * .01).toFloat()
        val centerSpace = 1 - (leadingSpace + trailingSpace)
        val showTmtNextTuesday = assetFull.showNextTuesday
        // The localized prefix and the asset's accessibility value are joined with no separator
        // between them.
        val calloutText = "${lanService.getFormattedString(R.string.DI_AssetLinkSpeech)}${
            assetFull.asset.assetData.accessibilityValue
        }"
        val boxWidth = maxWidth
        // Height follows width times height/width; for example, a 500-wide, 1000-tall asset in a
        // 360.dp box gives a ratio of 2 and a 720.dp card.
        val ratio = assetheight / assetwidth
        val boxHeight = boxWidth * ratio
        // AssetCard paints the image as the bottom layer at exactly the computed size, so the
        // overlay below lines up with it.
        val card = AssetModel(assetFull.asset, assetFull.style, assetFull.location)

        AssetCard(
            card,
            Modifier
                .width(boxWidth)
                .height(boxHeight)
        )

        // The overlay gets the same size as the image, so its merged semantics and click area
        // cover the picture exactly.
        val clickablemodifier =
            Modifier.size(boxWidth, boxHeight).semantics(mergeDescendants = true) {
                // A deep link containing "BROWSER" in any case is announced with only the callout
                // text. Otherwise the description joins the accessibility value, the Next Tuesday
                // icon text when shown, and the title, description and body when each is
                // non-empty, separated by newlines; the eyebrow is not read here.
                contentDescription =
                    if (assetFull.location?.deepLink?.contains(
                            "BROWSER",
                            ignoreCase = true
                        ) == true
                    ) {
                        calloutText
                    } else {
                        "${assetFull.asset.assetData.accessibilityValue}\n${
                            if (showTmtNextTuesday) {
                                "${
                                    AssetFull.getNextTuesdayIconText(
                                        assetFull.contentLocale
                                    )
                                }\n"
                            } else ""
                        }${if (assetFull.title.value.isNotEmpty()) "${assetFull.title.value}\n" else ""}${
                            if (assetFull.description.value.isNotEmpty()) "${assetFull.description.value}\n" else ""
                        }${if (assetFull.body.value.isNotEmpty()) "${assetFull.body.value}" else ""}"
                    }
            }
                .then(
                    if(assetFull.location != null){
                        // Without a location the overlay is neither clickable nor tinted; with
                        // one, a card showing Next Tuesday also gets a half-transparent overlay
                        // tint.
                        Modifier.clickable { onAssetFullCardClick() }
                            .background(
                            if (showTmtNextTuesday)
                                TMOTheme.colorScheme.overlayColor.copy(alpha = 0.5f)
                            else Color.Unspecified)
                    }else Modifier
                )
        ConstraintLayout(modifier = clickablemodifier) {
            // One ref anchors the text row to the bottom; the other pins a top-positioned callout.
            val (constraintlayout,callout) = createRefs()
            // Only CALLOUT_TOP places the callout at the top-start corner; every other variant
            // shows it inside the text column further down, so it appears once either way.
            if (assetFull.variant?.variantName == VariantType.CALLOUT_TOP) {
                assetFull.callout?.let { assetCallout ->
                    TWCallOutScreen(
                        Modifier.constrainAs(callout){
                           start.linkTo(parent.start)
                            top.linkTo(parent.top)
                        },
                        callout = assetCallout,
                        variant = assetFull.variant
                        )
                }
            }

            // The text row starts 60% of the way down the card, or 55% for TRAVEL; for example, a
            // 720.dp card gives 432.dp, or 396.dp for TRAVEL. When the icon is shown, iconSize
            // plus contentPadding is taken off the top padding so the icon fits above the text.
            val conSpacerHeight = boxHeight * if(assetFull.variant?.variantName == VariantType.TRAVEL) 0.55f else 0.6f
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = if (showTmtNextTuesday) conSpacerHeight - currentDimensions().iconSize - currentDimensions().contentPadding else conSpacerHeight
                    )
                    .constrainAs(constraintlayout) {
                        end.linkTo(parent.end)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                // Compose rejects non-positive weights, so the spacer is left out entirely at zero
                // instead of given weight 0.
                if (leadingSpace > 0f)
                    Spacer(modifier = Modifier.weight(leadingSpace).focusable(false))
                // The column takes the remaining share, so the text is inset by the leading and
                // trailing percentages of the card width.
                Column(
                    modifier = Modifier
                        .weight(centerSpace)
                        .padding(bottom = currentDimensions().contentPadding)
                    ,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The icon's semantics are cleared because its text is already part of the
                    // merged card description. The same locale-derived text fills the url field,
                    // while localResource carries the locale-specific drawable.
                    if (showTmtNextTuesday) {
                        TWImageView(
                            modifier = Modifier
                                .size(currentDimensions().iconSize)
                                .zIndex(1f)
                                .padding(start = currentDimensions().contentPadding)
                                .clearAndSetSemantics {},
                            assetModel = Asset(
                                AssetData(
                                    url = AssetFull.getNextTuesdayIconText(assetFull.contentLocale),
                                    localResource = AssetFull.returnTmtIconLocale(assetFull.contentLocale)
                                )
                            )
                        )
                        // A smaller gap is used when an in-column callout follows the icon;
                        // otherwise the icon is separated from the text by contentPadding.
                        Spacer(
                            modifier = Modifier.height(
                                if (assetFull.variant?.variantName != VariantType.CALLOUT_TOP && assetFull.callout != null)
                                    currentDimensions().spacingSmall else currentDimensions().contentPadding
                            )
                        )
                    }
                    // callout inside the text column unless it is shown on top
                    if (assetFull.variant?.variantName != VariantType.CALLOUT_TOP) {
                        // Rendered here only for non-top variants, between the icon and the text
                        // fields.
                        assetFull.callout?.let { calloutBanner ->
                            TWCallOutScreen(callout = calloutBanner, variant = assetFull.variant)
                        }
                    }

                    // Each of the eyebrow, title, description and body is drawn only when its text
                    // is non-empty. Each uses the theme override's accent colour when the variant
                    // has one, and otherwise the primary text colour.
                    if (assetFull.eyebrow.value.isNotEmpty()) {
                        TWTextView(
                            textModel = Text(value = assetFull.eyebrow.value),
                            textStyle = TMOTheme.typeScheme.eyebrow,
                            textColor = assetFull.variant?.themeOverride?.let { getThemeOverrideAccentColor(it) }
                                ?: textColor,
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusable()
                                .padding(horizontal = currentDimensions().contentPadding),
                            onLinkClick = onLinkClick
                        )
                    }
                    // TRAVEL variants swap in the bold 28 title style; all others use the regular
                    // title style.
                    if (assetFull.title.value.isNotEmpty()) {
                        TWTextView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = currentDimensions().contentPadding)
                                .focusable(),
                            textModel = Text(value = assetFull.title.value),
                            textStyle = if (assetFull.variant?.variantName == VariantType.TRAVEL) TMOTheme.typeScheme.tatumTitleBold28 else TMOTheme.typeScheme.title,
                            textColor = assetFull.variant?.themeOverride?.let { getThemeOverrideAccentColor(it) } ?: textColor,
                            onLinkClick = onLinkClick
                        )
                    }
                    if (assetFull.description.value.isNotEmpty()) {
                        TWTextView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = currentDimensions().contentPadding)
                                .focusable(),
                            textModel = Text(value = assetFull.description.value),
                            textStyle = TMOTheme.typeScheme.description,
                            textColor = assetFull.variant?.themeOverride?.let { getThemeOverrideAccentColor(it) } ?: textColor,
                            onLinkClick = onLinkClick
                        )
                    }
                    if (assetFull.body.value.isNotEmpty()) {
                        TWTextView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusable()
                                .padding(horizontal = currentDimensions().contentPadding),
                            textModel = Text(value = assetFull.body.value),
                            textStyle = TMOTheme.typeScheme.body,
                            textColor = assetFull.variant?.themeOverride?.let { getThemeOverrideAccentColor(it) } ?: textColor,
                            onLinkClick = onLinkClick
                        )
                    }
                }
                // Mirrors the leading spacer: it is skipped at zero weight and not focusable.
                if (trailingSpace > 0f)
                    Spacer(modifier = Modifier.weight(trailingSpace).focusable(false))
            }

            // This box is declared last, so it draws over everything else in the layout, text row
            // and callout included. It tints the whole card at 0.59 alpha whenever the Next
            // Tuesday icon is shown.
            if (showTmtNextTuesday) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = TMOTheme.colorScheme.overlayColor.copy(alpha = 0.59f)
                        )
                )
            }
        }
    }
}
