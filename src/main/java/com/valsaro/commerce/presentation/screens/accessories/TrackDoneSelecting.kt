/*
 * Records a Done click through the upgrade analytics manager.
 */
package com.valsaro.commerce.presentation.screens.accessories

internal fun trackDoneSelecting(model: AccessoriesViewModel) {
    model.accessoriesAnalyticsManager.upgradeBaseAnalyticsManager.trackClickEvent(
        "Done",
        "Done Selecting All Items",
        model.state.value.productName.orEmpty(),
        pageName = "Customize Your Device"
    )
}
