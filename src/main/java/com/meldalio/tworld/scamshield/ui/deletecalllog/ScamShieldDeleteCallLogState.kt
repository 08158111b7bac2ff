/*
 * Describes the delete-call-log screen as one immutable value. It covers loading and API result
 * flags, which dialogs and select or delete texts are visible, and the call search field's text
 * and selection.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.ui.text.input.TextFieldValue

/**
 * The defaults describe an idle screen. Only the confirmation flag is nullable, so it starts as
 * null rather than false and can hold three states.
 */
data class ScamShieldDeleteCallLogState(
    val isLoading: Boolean = false,
    val isDeleteCallLogShowDialog: Boolean = false,
    val isDeleteCallLogErrorShowDialog: Boolean = false,
    val isShowDeleteConfirmationDialog: Boolean? = null,
    val isDeleteCallLogDeleteTextVisible: Boolean = false,
    val isDeleteCallLogSelectAllTextVisible: Boolean = false,
    val isDeleteCallLogUnSelectAllTextVisible: Boolean = false,
    val isDeleteConfirmationDialogDeleteAllRecord: Boolean = false,
    val isDeleteTextVisible: Boolean = false,
    val callSearchText: TextFieldValue = TextFieldValue(""),
    val shouldShowNotificationBell: Boolean = false,
    val isApiError: Boolean = false,
    val isApiSuccess: Boolean = false
)
