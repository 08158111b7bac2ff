package com.valsaro.core.ui.common.dialog

/**
 * How an error dialog is presented: a full screen, a toast card over the content or a bottom sheet.
 */
enum class ErrorDialogType {
    FULL,
    TOAST,
    SHEET
}
