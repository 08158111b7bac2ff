package com.valsaro.core.designsystem.view.divider

/**
 * The axis a TMODivider line runs along.
 */
enum class TMODividerOrientation {
    HORIZONTAL, VERTICAL
}
