/*
 * Aspect ratio tags, which DynamicCardTagMapper turns into float ratios.
 */
package com.valsaro.dynamiccards.shared.tags

enum class DynamicImageAspectRatio(val value: String)
{
    RATIO_4_BY_1("4x1"),
    RATIO_16_BY_9("16x9"),
    RATIO_4_BY_3("4x3"),
    RATIO_3_BY_4("3x4"),
    RATIO_1_BY_1("1x1")
}
