package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.ui.text.input.TextFieldValue

data class ScamShieldDeleteCallLogState(
    val isLoading: Boolean,
    val isDeleteCallLogShowDialog: Boolean,
    val isDeleteCallLogErrorShowDialog: Boolean,
    val isShowDeleteConfirmationDialog: Boolean?,
    val isDeleteCallLogDeleteTextVisible: Boolean,
    val isDeleteCallLogSelectAllTextVisible: Boolean,
    val isDeleteCallLogUnSelectAllTextVisible: Boolean,
    val isDeleteConfirmationDialogDeleteAllRecord: Boolean,
    val isDeleteTextVisible: Boolean,
    val callSearchText: TextFieldValue,
    val shouldShowNotificationBell: Boolean,
    val isApiError: Boolean,
    val isApiSuccess: Boolean
)
