/*
 * Lists the asset formats, and each value string equals its constant name.
 */
package com.valsaro.tmtcore.common.enums

enum class AssetType(val value: String) {
    IMAGE("IMAGE"),
    LOTTIE("LOTTIE"),
    GIF("GIF"),
    SVG("SVG"),
    VIDEO("VIDEO")
}
