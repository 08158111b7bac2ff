/*
 * Three gallery kinds: FULL, PADDED and ANIMATED.
 */
package com.valsaro.core.ui.cards

enum class GalleryTypes {
    FULL, PADDED, ANIMATED
}
