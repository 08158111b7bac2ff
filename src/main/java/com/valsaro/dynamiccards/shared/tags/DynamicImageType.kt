/*
 * Icon and logo image type tags; the mapper checks icon first.
 */
package com.valsaro.dynamiccards.shared.tags

enum class DynamicImageType(val value: String)
{
    ICON("icon"),
    LOGO("logo")
}
