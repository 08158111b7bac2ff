package com.meldalio.tworld.connect.kids_watch.school_mode

import androidx.compose.material3.SheetValue
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode.SilentScheduleResponse

/**
 * data class for ui State for SchoolModeList
 *
 */
data class SchoolModeScreenState(
    val scheduleList: SnapshotStateList<SilentScheduleResponse>?,
    val loading: Boolean,
    val error: String?,
    val thingId: String,
    val schoolModeBottomSheetState: SheetValue,
    val isAutomaticsSchoolModeDialogShowing: Boolean,
    val selectedKidsTimeZone: String?,
    val switchStates: SnapshotStateList<Boolean>,
)
