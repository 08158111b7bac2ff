/*
 * Media kinds the status widget can render, each paired with its string type code.
 */
package com.garnolia.discover.reusable.magentastatus

enum class DiscoverMagentaStatusWidgetMediaType(val type: String) {
    TYPE_IMAGE("IMAGE"),
    TYPE_SVG("SVG"),
    TYPE_GIF("GIF"),
    TYPE_LOTTIE("LOTTIE")
}
