/*
 * Holds the single divider constant with its horizontal-rule tag string.
 */
package com.valsaro.dynamiccards.shared.tags

enum class DynamicImageDivider(val value: String)
{
    DIVIDER("horizontal-rule")
}
