package com.valsaro.core.designsystem.view.selectable.styledradiobutton

/**
 * Decoration variants for preview radio buttons; the group content here uses NONE.
 */
internal enum class PreviewDecorationType {
    IMAGE,
    PAYMENT_ICON,
    DECORATION_DESCRIPTION,
    NONE,
}
