/*
 * Returns an asset's width and height as floats. A video uses its thumbnail's dimensions when they
 * are present, and any other asset uses its own size.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component.common

import com.valsaro.core.model.common.asset.Asset

fun getAssetSize(asset: Asset): Pair<Float, Float> = if (asset.type == "VIDEO") {
    // Width and height fall back separately, so a thumbnail that lacks only one dimension takes
    // that one from the asset.
    Pair(
        asset.thumbnail?.assetData?.size?.width?.toFloat()
            ?: asset.assetData.size.width.toFloat(),
        asset.thumbnail?.assetData?.size?.height?.toFloat()
            ?: asset.assetData.size.height.toFloat()
    )
} else {
    Pair(
        asset.assetData.size.width.toFloat(),
        asset.assetData.size.height.toFloat()
    )
}
