/*
 * Two plain strings, upgradeLine and itemToUpgrade, both empty by default.
 */
package com.valsaro.commerce.domain.model.productdetail

data class UpgradeAnalyticsData(
    val upgradeLine: String = "",
    val itemToUpgrade: String = "",
)
