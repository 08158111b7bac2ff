package com.valsaro.core.designsystem.view.link

/**
 * Color schemes for a link.
 */
enum class TMOLinkColorScheme {
    /**
     * These values mirror TMOInlineLinkColorScheme; changing one enum does not change the other.
     */
    BRANDED,
    MONOCHROME,
}
