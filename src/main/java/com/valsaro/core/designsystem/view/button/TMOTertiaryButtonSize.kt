package com.valsaro.core.designsystem.view.button

/**
 * LARGE gives a 48dp touch height, SMALL 36dp.
 */
enum class TMOTertiaryButtonSize {
    LARGE, SMALL
}
