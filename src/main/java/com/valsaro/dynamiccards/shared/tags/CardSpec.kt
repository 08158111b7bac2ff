/*
 * Mutable layout settings for one card: its variation, size, colours, text styles, card alignment,
 * Compose arrangement and alignment, and an optional divider. Every property has a default, so
 * CardSpec() gives a large half-image card that is centred both ways and has centred legal text.
 */
package com.valsaro.dynamiccards.shared.tags

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

/**
 * The properties are var, so an instance can be changed after it is built, and the nullable ones
 * start as null.
 */
data class CardSpec constructor(
    var variation: DynamicCardVariation = DynamicCardVariation.HALF_IMAGE,
    var cardSize: DynamicCardSize = DynamicCardSize.LARGE,
    var gradient: DynamicStyleGradient? = null,
    var background: DynamicBackground? = null,
    var imageAlign: DynamicCardImageAlignment? = null,
    var fontStyle: DynamicFontStyle? = null,
    var legalTextStyle: DynamicLegalTextStyle = DynamicLegalTextStyle.CENTER_ALIGNED,
    var cardVerticalAlign: DynamicCardVerticalAlignment = DynamicCardVerticalAlignment.VERTICAL_MIDDLE,
    var cardHorizontalAlign: DynamicCardHorizontalAlignment = DynamicCardHorizontalAlignment.HORIZONTAL_CENTER,
    var verticalArrange: Arrangement.Vertical = Arrangement.Center,
    var verticalAlign: Alignment.Vertical = Alignment.CenterVertically,
    var horizontalAlign: Alignment.Horizontal = Alignment.CenterHorizontally,
    var cardDivider: DynamicImageDivider? = null
)
