/*
 * Button style and font for a call to action, with the style defaulting to PRIMARY.
 */
package com.valsaro.dynamiccards.shared.tags

data class CtaSpec(
    var buttonStyle: DynamicButtonStyle? = DynamicButtonStyle.PRIMARY,
    var fontStyle: DynamicFontStyle? = null
)
