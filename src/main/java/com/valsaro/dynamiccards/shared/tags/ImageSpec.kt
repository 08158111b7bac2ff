/*
 * Mutable image attributes filled in by DynamicCardTagMapper; each one starts as null.
 */
package com.valsaro.dynamiccards.shared.tags

data class ImageSpec(
    var imgStyle: DynamicImageStyle? = null,
    var imgType: DynamicImageType? = null,
    var imgSetting: DynamicImageSetting? = null,
    var imgAspectRatio: Float? = null
)
