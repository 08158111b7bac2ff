/*
 * Draws one product entry in commerce: a network image beside a column of device details, prices,
 * quantity and an optional remove link. The outer Column uses SpaceBetween, so the inner details
 * Column and the link are spread to its top and bottom. Each optional line is shown only when its
 * input is present. Monthly and full prices are passed to strike-through price components, which
 * receive a listed and a sale value each.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.text.style.TextOverflow

import com.valsaro.tmtcore.util.isNotNullOrEmpty

import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.TWText
import com.valsaro.commerce.presentation.components.reusable.CommerceAvailabilityStatusBadge
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Only strikeThroughTextEIP has no default, so every other argument may be left out and that
 * element is then hidden or left empty.
 */
@Composable
fun CommerceProductDetailsWithImage(
    modifier: Modifier = Modifier,
    deviceFamilyName: String? = null,
    contentAlignment: Alignment = Alignment.TopStart,
    deviceMemory: String? = null,
    deviceColor: String? = null,
    fullPriceListed: String? = null,
    fullPriceSale: String? = null,
    monthlyPaymentListPrice: String? = null,
    monthlySalePrice: String? = null,
    monthlyContractPrice: String? = null,
    contractTerm: String = "",
    priceTextFull: String = "",
    strikeThroughTextEIP: String,
    productImageModifier: Modifier = Modifier
        .height(TWValues.literals.imageSize)
        .width(TWValues.literals.imageSize)
        .widthIn(max = TWValues.literals.imageSize)
        .padding(end = TMOTheme.spacingScheme.extraSmall),
    imageUrl: String? = null,
    quantity: String? = null,
    label: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    statusDetails: Pair<String?, Color?> = Pair(null, null),
    prefixContentDescription: String = "",
    showDueMonthlyColumn: Boolean = true,
    onClickLinkListener: () -> Unit = {}
) {

    // contentAlignment places the whole Row inside the caller's modifier bounds, with top-start as
    // the default.
    Box(
        modifier = modifier,
        contentAlignment = contentAlignment
    ) {
        Row {
            Box {
                // The image uses prefixContentDescription as its description, which is an empty
                // string unless the caller supplies one.
                NetworkImage(
                    modifier = productImageModifier,
                    imageUrl = imageUrl,
                    contentScale = contentScale,
                    contentDescription = prefixContentDescription
                )
            }

            // Marks the details column as a heading for accessibility services.
            Column(
                modifier = Modifier
                    .semantics { heading() },
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {

                Column {

                    // The badge shows only when the status text is neither null nor empty, and its
                    // colour may still be null.
                    if (statusDetails.first.isNotNullOrEmpty()) {
                        CommerceAvailabilityStatusBadge(
                            modifier = Modifier
                                .padding(bottom = TMOTheme.spacingScheme.small),
                            statusDetails = statusDetails
                        )
                    }

                    // A null family name still draws an empty title, and long names are cut with
                    // an ellipsis after three lines.
                    TWText(
                        modifier = Modifier,
                        text = deviceFamilyName.orEmpty(),
                        style = TMOTheme.typeScheme.title,
                        color = TMOTheme.colorScheme.text.primary,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis
                    )

                    // With a memory value the two parts are joined, so "128GB" and "Black" give
                    // "128GB | Black". Without it the colour alone is used, and if that is null
                    // the line is skipped.
                    val deviceMemoryAndColor = if (deviceMemory.isNotNullOrEmpty())
                        "$deviceMemory | $deviceColor" else deviceColor


                    deviceMemoryAndColor?.let {
                        TWText(
                            modifier = Modifier,
                            text = it,
                            style = TMOTheme.typeScheme.body,
                            color = TMOTheme.colorScheme.text.primary
                        )
                    }

                    // Shown only when the monthly column is hidden and a sale price exists. With a
                    // contract price, the sale price becomes the struck list price: sale "$30" and
                    // contract "$25" show "$30" struck beside "$25". Without a contract price,
                    // monthlyPaymentListPrice is struck and the sale price is shown.
                    if (!showDueMonthlyColumn && monthlySalePrice != null) {
                        CommerceStrikeThroughEIPPrice(
                            contractTerm = contractTerm,
                            monthlyPaymentListPrice = monthlySalePrice.takeIf { monthlyContractPrice != null }
                                ?: monthlyPaymentListPrice,
                            monthlySalePrice = monthlyContractPrice ?: monthlySalePrice,
                            strikeThroughText = strikeThroughTextEIP
                        )
                    }

                    // Full pricing depends only on the sale value, so a null listed price is still
                    // passed through.
                    if (fullPriceSale != null) {
                        CommerceStrikeThroughFullPrice(
                            priceText = priceTextFull,
                            fullPriceListed = fullPriceListed,
                            fullPriceSale = fullPriceSale
                        )
                    }

                    if (quantity != null) {
                        TWText(
                            modifier = Modifier,
                            text = quantity,
                            style = TMOTheme.typeScheme.body,
                            color = TMOTheme.colorScheme.text.primary
                        )
                    }
                }

                // The remove link appears only when a label is given, and its click goes straight
                // to onClickLinkListener.
                if (label != null) {
                    // The label and the family name are combined so that a screen reader also
                    // hears which device the link acts on.
                    val labelContentDescription = label + deviceFamilyName.orEmpty()
                    CommerceRemoveLink(
                        label = label,
                        onClickLinkListener = onClickLinkListener,

                        modifier = Modifier.semantics {
                            contentDescription = "$labelContentDescription "
                            // The Button role makes the link be announced as a button rather than
                            // as plain text.
                            role = Role.Button
                        }
                    )
                }
            }
        }
    }
}
