/*
 * Private enum naming six product screen sections, visible only within this file.
 */
package com.valsaro.commerce.presentation.screens.pdp

private enum class ProductViewType {
    UPGRADE_LINE_TILE,
    PRODUCT_DEVICE_DETAILS,
    PRODUCT_MEMORY_WITH_PRICE,
    TRADE_IN,
    PROTECTION,
    ACCESSORIES
}
