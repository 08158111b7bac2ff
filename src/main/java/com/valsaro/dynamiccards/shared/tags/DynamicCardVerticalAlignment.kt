/*
 * Pairs each vertical alignment (top, middle, bottom) with its tag string.
 */
package com.valsaro.dynamiccards.shared.tags

enum class DynamicCardVerticalAlignment(val value: String)
{
    VERTICAL_TOP("vertical-top"),
    VERTICAL_MIDDLE("vertical-middle"),
    VERTICAL_BOTTOM("vertical-bottom")
}
