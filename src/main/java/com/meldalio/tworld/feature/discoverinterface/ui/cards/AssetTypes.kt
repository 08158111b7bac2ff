/*
 * Asset kinds that AssetCard can render; parseAssetType matches type strings to these names
 * case-insensitively.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.cards

enum class AssetTypes {
    IMAGE, LOTTIE, VIDEO, SVG, GIF
}
