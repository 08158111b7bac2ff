package com.valsaro.core.ui.common

import com.valsaro.core.model.common.asset.Asset

/**
 * Returns the width and height of the asset. For videos the thumbnail's size is
 * preferred when available.
 */
fun getAssetDimensions(asset: Asset): Pair<Float, Float> {
    // Exact, case-sensitive type match.
    return if (asset.type == "VIDEO") {
        // Each side falls back separately, so width and height may come from different sources.
        val width =
            asset.thumbnail?.assetData?.size?.width ?: asset.assetData.size.width
        val height =
            asset.thumbnail?.assetData?.size?.height ?: asset.assetData.size.height
        Pair(width.toFloat(), height.toFloat())
    } else {
        Pair(asset.assetData.size.width.toFloat(), asset.assetData.size.height.toFloat())
    }
}
