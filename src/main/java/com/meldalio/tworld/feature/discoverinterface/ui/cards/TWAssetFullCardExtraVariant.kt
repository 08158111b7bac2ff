/*
 * Draws a full-width asset card whose eyebrow, title, description and body text are laid over the
 * lower part of the asset image. The background colour is picked first, then the outer modifier,
 * which is either a flat fill on the home screen or an inset, shadowed, rounded card elsewhere.
 * Inside a BoxWithConstraints, the available width sets the image height from the asset's aspect
 * ratio. An AssetCard and a ConstraintLayout of the same size are then stacked in that box, with
 * the layout carrying the merged accessibility text, the optional whole-card click and the text
 * column.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayout

import com.meldalio.tworld.feature.discoverinterface.ui.getThemeOverrideAccentColor
import com.meldalio.tworld.feature.discoverinterface.ui.getThemeOverrideColor
import com.meldalio.tworld.feature.discoverinterface.ui.parseHexColor
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.feature.discoverinterface.ui.component.common.getAssetSize
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.twcore.R as CoreR
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.model.components.AssetFull
import com.valsaro.core.model.components.AssetModel
import com.valsaro.core.ui.theme.currentDimensions

/**
 * Renders one AssetFull card. onLinkClick is passed down to every text view, so links inside the
 * text are handled there. onAssetFullCardClick fires only for taps on the card itself, and only
 * when the card has a location.
 */
@Composable
internal fun TWAssetFullCardExtraVariant(
    assetFull: AssetFull,
    isFromHomeScreen: Boolean = false,
    onLinkClick: (id: String, deepLink: String?, webLink: String?) -> Unit,
    onAssetFullCardClick: () -> Unit,
) {
    // Read here at the top of the composable so the localized asset-card prefix is available for
    // the link speech text built inside the box.
    val languageService = LocalLanguageService.current

    // Only the ratio height / width is used, to scale the box's maxWidth. For example, a ratio of
    // 0.5 in a 360dp-wide box gives an image and overlay height of 180dp.
    val (width, height) = getAssetSize(assetFull.asset)

    // Set card background color
    val backgroundColor = assetFull.style.backgroundColor?.let { parseHexColor(it) }
        ?: assetFull.variant?.themeOverride?.let {
            getThemeOverrideColor(it)
        }
        ?: TMOTheme.getColorScheme().background.primary

    // Remembered with the computed color as key, so a change of style, theme override or theme
    // recolours this card.
    val focusedBackgroundColor = remember(backgroundColor) {
        mutableStateOf(
            backgroundColor
        )
    }

    // On the home screen the card is a plain rectangle filled edge to edge, with no padding,
    // shadow or clipping.
    val cardModifier = if (isFromHomeScreen) {
        Modifier
            .background(color = focusedBackgroundColor.value, shape = RectangleShape)
    } else {
        // Elsewhere the card is inset, with wider side margins for card style, then given a
        // rounded shadow before it is clipped to rounded corners and filled.
        Modifier
            .padding(
                horizontal = if (assetFull.style.isCard) currentDimensions().cornerRadiusLarge else currentDimensions().accentBorderThick,
                vertical = currentDimensions().cardCornerRadius,
            )
            .shadow(elevation = LocalTWValues.current.cards.elevation, shape = RoundedCornerShape(currentDimensions().cardCornerRadius))
            .clip(RoundedCornerShape(currentDimensions().cardCornerRadius))
            .background(color = focusedBackgroundColor.value)
    }

    // BoxWithConstraints stacks its children, so the ConstraintLayout below is drawn over the
    // AssetCard. Both use this box's maxWidth, so the overlay matches the image exactly.
    BoxWithConstraints(
        modifier = cardModifier,
        content = {
            // Calculate leading, text and trailing space weights
            val leadingSpaceWeight = (assetFull.textLayout.leadingPercent * 0.01).toFloat()
            val trailSpaceWeight = (assetFull.textLayout.trailingPercent * 0.01).toFloat()
            val textLayoutWeight = (1 - (leadingSpaceWeight + trailSpaceWeight))
            val hasLeadingSpaceWeight = leadingSpaceWeight > 0
            val hasTrailingSpaceWeight = trailSpaceWeight > 0

            val linkSpeechText = languageService.getFormattedString(CoreR.string.cd_asset_card) +
                assetFull.asset.assetData.accessibilityValue

            // Calculate variant layout height
            val assetHeight = maxWidth * (height / width)

            // Asset card with custom height
            AssetCard(
                assetModel = AssetModel(asset = assetFull.asset, style = assetFull.style, location = assetFull.location),
                modifier = Modifier
                    .width(maxWidth)
                    .height(assetHeight),
            )

            // Main layout with modifiers
            val assetFullLayoutModifier = Modifier
                .size(width = maxWidth, height = assetHeight)
                .semantics(mergeDescendants = true) {
                    // Deep links containing "BROWSER" in any letter case are read as the localized
                    // asset-card prefix followed by the accessibility value. A null location or
                    // deep link falls to the else branch, because the safe call yields null and
                    // null == true is false.
                    contentDescription = if (assetFull.location?.deepLink?.contains("BROWSER", ignoreCase = true) == true) {
                        linkSpeechText
                    } else {
                        // Each non-empty title and description is followed by a newline, and the
                        // body comes last with none. For example, accessibility value "Sunset",
                        // title "Hi", an empty description and body "Go" give "Sunset\nHi\nGo".
                        // Because descendants are merged, this description covers the whole card.
                        assetFull.asset.assetData.accessibilityValue + "\n" +
                            (if (assetFull.title.value.isEmpty()) "" else assetFull.title.value + "\n") +
                            (if (assetFull.description.value.isEmpty()) "" else assetFull.description.value + "\n") +
                            (if (assetFull.body.value.isEmpty()) "" else assetFull.body.value)
                    }
                }
                .then(
                    if (assetFull.location != null) {
                        // With no location the card gets no click handler, so only links inside
                        // the text views can react to taps.
                        Modifier.clickable { onAssetFullCardClick() }
                    } else {
                        Modifier
                    }
                )

            ConstraintLayout(
                modifier = assetFullLayoutModifier,
                content = {
                    // Create standard constraint references
                    val (cardRef) = createRefs()

                    // Default text color
                    val textColor = TMOTheme.getColorScheme().text.primary

                    // Parent layout for eyebrow, title, description and body
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(1.0f)
                            .padding(top = (assetHeight * 0.4f))
                            .padding(bottom = currentDimensions().darkBorderThick)
                            .constrainAs(cardRef) {
                                // The column spans the full width and is pinned to the top, but
                                // its top padding of 40% of the asset height pushes the text into
                                // the lower part of the image. For example, a 200dp-tall asset
                                // starts its text 80dp down.
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Eyebrow, title and description layout
                        Row(
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Leading spacer if exists
                            if (hasLeadingSpaceWeight) {
                                // The weights come from the percentages, and the text column takes
                                // what is left. For example, leading 10 and trailing 20 give
                                // weights of 0.1, 0.7 and 0.2. A zero percent leaves out its
                                // spacer rather than giving it a zero weight, which Compose's
                                // weight modifier rejects. For the same reason, the two percents
                                // must together stay below 100 so the text weight remains
                                // positive. focusable(false) keeps the spacers out of focus
                                // traversal.
                                Spacer(modifier = Modifier.weight(leadingSpaceWeight).focusable(false))
                            }
                            // Parent column for center text
                            Column(
                                modifier = Modifier.weight(textLayoutWeight),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The eyebrow is shown only when its text is non-empty and uses
                                // the theme override accent colour when there is one, otherwise
                                // the primary text colour. When neither spacer is present, it
                                // fills only half the column width; otherwise it fills the whole
                                // column. Unlike the title and description, it is given no
                                // focusable modifier.
                                if (assetFull.eyebrow.value.isNotEmpty()) {
                                    TWTextView(
                                        textModel = Text(value = assetFull.eyebrow.value),
                                        textStyle = TMOTheme.typeScheme.eyebrow,
                                        textColor = assetFull.variant?.themeOverride?.let {
                                            getThemeOverrideAccentColor(it)
                                        } ?: textColor,
                                        modifier = Modifier
                                            .fillMaxWidth(if (!hasLeadingSpaceWeight && !hasTrailingSpaceWeight) 0.5f else 1.0f)
                                            .padding(horizontal = currentDimensions().darkBorderThick),
                                        onLinkClick = onLinkClick,
                                    )
                                }
                                // The title follows the same colour and half-width rules as the
                                // eyebrow, and is made focusable so it is a separate stop in
                                // keyboard or D-pad navigation.
                                if (assetFull.title.value.isNotEmpty()) {
                                    TWTextView(
                                        textModel = Text(value = assetFull.title.value),
                                        textStyle = TMOTheme.typeScheme.title,
                                        textColor = assetFull.variant?.themeOverride?.let {
                                            getThemeOverrideAccentColor(
                                                it
                                            )
                                        } ?: textColor,
                                        modifier = Modifier
                                            .fillMaxWidth(if (!hasLeadingSpaceWeight && !hasTrailingSpaceWeight) 0.5f else 1.0f)
                                            .padding(horizontal = currentDimensions().darkBorderThick)
                                            .focusable(),
                                        onLinkClick = onLinkClick,
                                    )
                                }
                                // The description follows the same visibility, colour, width and
                                // focus rules as the title.
                                if (assetFull.description.value.isNotEmpty()) {
                                    TWTextView(
                                        textModel = Text(value = assetFull.description.value),
                                        textStyle = TMOTheme.typeScheme.description,
                                        textColor = assetFull.variant?.themeOverride?.let {
                                            getThemeOverrideAccentColor(
                                                it
                                            )
                                        } ?: textColor,
                                        modifier = Modifier
                                            .fillMaxWidth(if (!hasLeadingSpaceWeight && !hasTrailingSpaceWeight) 0.5f else 1.0f)
                                            .padding(horizontal = currentDimensions().darkBorderThick)
                                            .focusable(),
                                        onLinkClick = onLinkClick,
                                    )
                                }
                            }

                            // Trailing spacer if exists
                            if (hasTrailingSpaceWeight) {
                                // The trailing spacer closes the row so the text column sits
                                // between the leading and trailing margins. Together with the text
                                // column, its weight splits the row width in proportion.
                                Spacer(modifier = Modifier.weight(trailSpaceWeight).focusable(false))
                            }
                        }
                        // Body
                        if (assetFull.body.value.isNotEmpty()) {
                            // The body sits outside the weighted row, so it always spans the full
                            // column width whatever the leading and trailing percents are. A small
                            // top gap separates it from the header texts.
                            TWTextView(
                                textModel = Text(value = assetFull.body.value),
                                textColor = assetFull.variant?.themeOverride?.let {
                                    getThemeOverrideAccentColor(it)
                                } ?: textColor,
                                textStyle = TMOTheme.typeScheme.body,
                                modifier = Modifier
                                    .fillMaxWidth(1.0f)
                                    .focusable()
                                    .padding(
                                        start = currentDimensions().darkBorderThick,
                                        top = currentDimensions().spacingSmall,
                                        end = currentDimensions().darkBorderThick
                                    ),
                                onLinkClick = onLinkClick,
                            )
                        }
                    }
                })
        }
    )
}
