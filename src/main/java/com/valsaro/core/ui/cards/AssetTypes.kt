/*
 * Lists the five media kinds that AssetCard branches on.
 */
package com.valsaro.core.ui.cards

enum class AssetTypes {
    IMAGE, LOTTIE, VIDEO, SVG, GIF
}
