package com.valsaro.core.designsystem.view.button

/**
 * Button Group span to determine the width of the group
 */
enum class TMOButtonGroupSpan {
    /**
     * Scenario 4 previews FILL vertically; scenario 3 previews HUG horizontally.
     */
    FILL,
    HUG
}
