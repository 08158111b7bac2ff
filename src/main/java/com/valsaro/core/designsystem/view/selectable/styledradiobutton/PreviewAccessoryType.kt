package com.valsaro.core.designsystem.view.selectable.styledradiobutton

/**
 * Accessory variants a preview radio button can be built with, NONE included.
 */
internal enum class PreviewAccessoryType {
    LABEL_ONLY,
    LABEL_AND_BODY,
    BUTTON,
    BUTTON_MULTILINE,
    BUTTON_CUSTOM_CONTENT_DESCRIPTION,
    ICON_BUTTON,
    NONE,
}
