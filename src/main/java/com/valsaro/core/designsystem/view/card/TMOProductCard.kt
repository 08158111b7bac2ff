/*
 * Builds a product card in Jetpack Compose with the brand, the name, a rating and color-swatch
 * row, an optional installment plan, a price row and the product image, stacked in one column
 * inside TMOCard. TMOProductCard calls the other public composables from top to bottom, and each
 * of them reads its colors, spacing and type styles from TMOTheme. The rating row and the price
 * row set their own content descriptions, so screen readers hear formatted sentences instead of
 * the raw glyphs. TMOColorSwatch draws the swatches, and no more than four appear before a "+n"
 * count.
 */
package com.valsaro.core.designsystem.view.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import java.text.DecimalFormat
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

internal val cardWidth = 140.dp

/**
 * Draws the color painter cropped to a 16 dp circle, then lays a white border drawable over it at
 * the same size, tinted with swatchBorder. The Box centers both images, and because the ring is
 * drawn second it sits on top of the color. Neither image has a description, because the enclosing
 * row announces the swatch count instead.
 */
@Composable
fun TMOColorSwatch(painter: Painter) {
    Box(contentAlignment = Alignment.Center) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier =
                Modifier
                    .clip(CircleShape)
                    .size(16.dp),
            contentScale = ContentScale.Crop,
        )
        Image(
            painter = painterResource(R.drawable.white_color_border),
            contentDescription = null,
            modifier =
                Modifier
                    .clip(CircleShape)
                    .size(16.dp),
            colorFilter =
                ColorFilter.tint(
                    TMOTheme.colorScheme.icon.swatchBorder,
                ),
        )
    }
}

/**
 * onClick and the modifier are passed to TMOCard by position, and the theme's large spacing pads
 * all four sides. The card runs without a sale price or an installment plan, since both default to
 * null.
 */
@Composable
fun TMOProductCard(
    productName: String,
    image: Painter,
    brand: String,
    fullPrice: String,
    rating: Float,
    colors: List<TMOColorSelectorOption>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    salePrice: String? = null,
    equipmentInstallmentPlan: TMOEquipmentInstallmentPlan? = null,
) {
    // semantics(true) merges the descendants into one node with an empty block, so the rating,
    // swatch and price descriptions are read as part of the single clickable card.
    // IntrinsicSize.Min on both axes sizes the card to the smallest size its content reports.
    TMOCard(
        onClick,
        modifier.semantics(true) {}
            .width(IntrinsicSize.Min)
            .height(IntrinsicSize.Min),
        contentPadding = PaddingValues(TMOTheme.spacingScheme.large),
    ) {
        Column {
            Text(
                text = brand,
                style = TMOTheme.typeScheme.bodySmall,
            )
            Text(
                text = productName,
                style = TMOTheme.typeScheme.bodyMedium,
            )
            TMOProductCardRatingAndColorSwatches(rating, colors)
            // The plan lines appear only when a plan is given, and they sit between the swatch row
            // and the price.
            if (equipmentInstallmentPlan != null) {
                TMOEquipmentInstallmentPlan(equipmentInstallmentPlan)
            }
            // offer is left at its default of false, so the price here always uses the primary
            // text color and bodyMedium.
            TMOProductCardPricing(fullPrice, salePrice = salePrice)
            Image(
                painter = image,
                contentDescription = null,
            )
        }
    }
}

/**
 * The Column aligns its children to Start, but each Text overrides this with End. Both lines are
 * right-aligned inside a column as wide as the wider of the two texts.
 */
@Composable
fun TMOEquipmentInstallmentPlan(
    equipmentInstallmentPlan: TMOEquipmentInstallmentPlan,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        Text(
            text = equipmentInstallmentPlan.planName,
            modifier = Modifier.align(Alignment.End),
            style = TMOTheme.typeScheme.bodyMedium,
        )
        Text(
            text = equipmentInstallmentPlan.planDetail,
            modifier = Modifier.align(Alignment.End),
            style = TMOTheme.typeScheme.bodySmall,
        )
    }
}

/**
 * offer selects both the text color and the type style, offer color with bodySmall or primary
 * color with bodyMedium. The accessible strings are resolved before the Row is laid out.
 */
@Composable
fun TMOProductCardPricing(
    fullPrice: String,
    modifier: Modifier = Modifier,
    salePrice: String? = null,
    offer: Boolean = false,
) {
    val color =
        if (offer) {
            TMOTheme.colorScheme.text.offer
        } else {
            TMOTheme.colorScheme.text.primary
        }

    val fullPriceDescription = stringResource(R.string.tmo_product_card_price_template, fullPrice)
    // With no sale price, orEmpty yields an empty string, so only the full-price sentence is
    // spoken. With a sale price, a comma and the discounted-price sentence are added.
    val fullDiscount = salePrice?.let { ", " + stringResource(R.string.tmo_list_price_discounted_desc_template, salePrice) }.orEmpty()
    val textType = if (offer) TMOTheme.typeScheme.bodySmall else TMOTheme.typeScheme.bodyMedium
    Row(
        horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.xxSmall),
        verticalAlignment = Alignment.Top,
        modifier = modifier,
    ) {
        // The content description replaces the spoken text of the annotated string, so the label
        // and both prices are announced only through fullPriceDescription and fullDiscount.
        Text(
            text =
                buildAnnotatedString {
                    append(stringResource(R.string.tmo_product_card_price_label))
                    // The full price is struck through when a discounted price is shown next to it.
                    pushStyle(
                        textType.toSpanStyle().copy(
                            color = color,
                            textDecoration = (if (salePrice != null) TextDecoration.LineThrough else TextDecoration.None),
                        ),
                    )
                    append(fullPrice)
                    pop()
                    // The sale price follows after one space, in labelSmall with the discount
                    // color, and is popped so that no later text inherits its style.
                    if (salePrice != null) {
                        append(" ")
                        pushStyle(TMOTheme.typeScheme.labelSmall.toSpanStyle().copy(color = TMOTheme.colorScheme.text.discount))
                        append(salePrice)
                        pop()
                    }
                },
            modifier =
                Modifier.semantics { contentDescription = fullPriceDescription + fullDiscount },
            color = color,
            textAlign = TextAlign.End,
            style = textType,
        )
    }
}

/**
 * The rating and its star form a weighted group on the left, and the swatches sit on the right.
 * Each group has its own content description.
 */
@Composable
fun TMOProductCardRatingAndColorSwatches(
    rating: Float,
    colors: List<TMOColorSelectorOption>,
    modifier: Modifier = Modifier,
) {
    // Clamp to 0..5 and round to one decimal place.
    val roundedRating = (rating.coerceIn(0.0f, 5.0f) * 10).roundToInt() / 10.0f
    val roundedRatingString: String
    val swatchDescription: String
    val colorNum = colors.size
    // Any rating that rounds to 0.0, such as 0.04 or a negative value, is treated as no rating and
    // uses the empty label. The swatch description is the plural form chosen by colorNum, so 3
    // colors picks the form for 3.
    if (roundedRating == 0.0f) {
        roundedRatingString = stringResource(R.string.tmo_star_rating_empty_label)
        swatchDescription = pluralStringResource(R.plurals.tmo_product_card_swatches_count, colorNum, colorNum)
    } else {
        // "#.#" drops a trailing zero, so 4.0 becomes "4" and 4.5 stays "4.5". DecimalFormat
        // follows the default locale, so some locales use a comma as the decimal mark. The result
        // is filled into the label together with "5" as the top of the scale.
        val format = DecimalFormat("#.#")
        val ratingDescription = format.format(roundedRating)
        roundedRatingString =
            stringResource(R.string.tmo_star_rating_accessibility_label, ratingDescription, "5")
        swatchDescription = pluralStringResource(R.plurals.tmo_product_card_swatches_count, colorNum, colorNum)
    }

    Row(
        horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.medium),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.padding(top = TMOTheme.spacingScheme.medium),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.xxSmall),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.weight(1f).semantics { contentDescription = roundedRatingString },
        ) {
            Icon(
                iconPainter(TMOIcon.STAR_FILLED),
                contentDescription = null,
                tint = TMOTheme.colorScheme.icon.rating,
                modifier = Modifier.size(18.dp),
            )
            // The visible text uses Float.toString, so 4.0 shows as "4.0" while the spoken label
            // says "4". A zero rating shows the empty label instead.
            Text(
                text =
                    if (roundedRating == 0f) {
                        stringResource(R.string.tmo_star_rating_empty_label)
                    } else {
                        "$roundedRating"
                    },
                modifier = Modifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TMOTheme.typeScheme.bodyMedium,
            )
        }
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.semantics { contentDescription = swatchDescription },
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.xSmall),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // At most four swatches are drawn; the rest are shown as a count.
                colors.take(4).forEach {
                    TMOColorSwatch(it.painter)
                }
                // With six colors, four swatches are drawn, followed by the text "+2".
                if (colors.size > 4) {
                    Text(
                        text = "+" + (colors.size - 4),
                        style = TMOTheme.typeScheme.bodySmall,
                    )
                }
            }
        }
    }
}
