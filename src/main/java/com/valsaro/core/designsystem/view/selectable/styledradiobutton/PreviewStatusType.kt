package com.valsaro.core.designsystem.view.selectable.styledradiobutton

/**
 * Status variants for previews: single or multi-line, with or without an icon.
 */
internal enum class PreviewStatusType {
    SINGLE_LINE_NO_ICON,
    MULTI_LINE_NO_ICON,
    SINGLE_LINE_WITH_ICON,
    MULTI_LINE_WITH_ICON,
}
