/*
 * Immutable snapshot for the Magenta status widget: user and CTA flags, plus media and video URLs
 * with sizes.
 */
package com.garnolia.discover.reusable.magentastatus

data class DiscoverMagentaStatusWidgetState (
    val isMagentaUser: Boolean,
    val isMagentaCTAVisible: Boolean,
    val mediaType: DiscoverMagentaStatusWidgetMediaType,
    val mediaHeight: Int,
    val mediaWidth: Int,
    val mediaUrl: String,
    val videoUrl: String,
    val videoHeight: Int,
    val videoWidth: Int
)
