/*
 * Pairs the three legal text styles with their tag string values.
 */
package com.valsaro.dynamiccards.shared.tags

enum class DynamicLegalTextStyle(val value: String)
{
    HORIZONTAL_RULE("legal-text-with-horizontal-rule"),
    LEFT_ALIGNED("legal-text-left-aligned"),
    CENTER_ALIGNED("legal-text-center-aligned")
}
