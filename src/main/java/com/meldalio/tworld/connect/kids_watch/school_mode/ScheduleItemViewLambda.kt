/*
 * Row click handler that sends OnSchoolItemSelected with a copy of the item whose active flag is
 * read from the shared switch ref at click time.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode.SilentScheduleResponse
import kotlin.jvm.internal.Ref

internal class ScheduleItemViewLambda (private val handleAction: Function1<SchoolModeEvent, Unit>, private val scheduleItem: SilentScheduleResponse, private val switchCheckedState: Ref.BooleanRef, private val uiState: SchoolModeScreenState) : Function0<Unit> {
    override fun invoke() {
        // A zone such as "Asia/Kolkata" is sent as "Asia+Kolkata", and a null zone stays null.
        this.handleAction(SchoolModeEvent.OnSchoolItemSelected(this.scheduleItem.copy(active = this.switchCheckedState.element), this.uiState.selectedKidsTimeZone?.replace("/", "+", false)))
    }
}
