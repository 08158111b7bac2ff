/*
 * Choices for how a BYOD device is activated, held by ByodSelectionState.
 */
package com.valsaro.feature.commerce.ui.byod

enum class ByodActivatingOption {
    SAME_DEVICE, DEVICE_WITH_ME, DEVICE_NOT_WITH_ME, PURCHASE_DEVICE
}
