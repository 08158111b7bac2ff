/*
 * Holds the whole immutable UI state of the call-activity screen: loading and refresh flags,
 * search text, network and device call data, filtered lists, report bottom-sheet status and API
 * result flags. Being a data class, it changes only through copy(), which keeps every field not
 * named.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import com.meldalio.tworld.scamshieldinterface.models.DeviceContacts
import com.meldalio.tworld.scamshieldinterface.models.model.CallLog

import androidx.compose.ui.text.input.TextFieldValue

import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic

data class ShowCallActivityState(
    val firstTimeLoading:Boolean = false,
    val isReportCallerBottomSheetVisible: Boolean = false,
    val isBottomSheetReportCallClicked: Boolean = false,
    val callSearchText: TextFieldValue = TextFieldValue(""),
    val networkCallLogList: List<CallLog> = emptyList(),
    val deviceContactList: List<DeviceContacts> = emptyList(),
    val filteredList: List<CallLogModelWithProfilePic> = emptyList(),
    val isCallLogFailed: Boolean = true,
    val isLoading: Boolean = false,
    val isContactPermissionGranted: Boolean = false,
    val shouldShowNotificationBell: Boolean = false,
    val isApiError: Boolean = false,
    val isApiSuccess: Boolean = false,
    val reportCallerBottomSheetSwipeIndex: Int = 0,
    val pullToRefreshLoading: Boolean = false,
    val scamCallModelTypeAndCount: Map<String, Int> = emptyMap(),
    val pillsList: List<String> = emptyList(),
    val filterList: List<CallLogModelWithProfilePic> = emptyList(),
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetData: Triple<String, String, String>? = null,
    val isNumberReported: Boolean = false,
)
