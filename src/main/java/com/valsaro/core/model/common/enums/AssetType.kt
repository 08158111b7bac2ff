/*
 * Lists the asset kinds; each value string equals its constant name.
 */
package com.valsaro.core.model.common.enums

enum class AssetType(val value: String) {
    IMAGE("IMAGE"),
    LOTTIE("LOTTIE"),
    GIF("GIF"),
    SVG("SVG"),
    VIDEO("VIDEO")
}
