/*
 * Holds the arguments of one ScheduleItemView call (row index, schedule item, screen state, event
 * handler and divider flag) so the Compose runtime can run it again with a new Composer. The force
 * argument is unused.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode.SilentScheduleResponse

internal class ScheduleItemViewComposable (private val index: Int, private val scheduleItem: SilentScheduleResponse, private val uiState: SchoolModeScreenState, private val handleAction: Function1<SchoolModeEvent, Unit>, private val showDivider: Boolean, private val changed: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        ScheduleItemView(this.index, this.scheduleItem, this.uiState, this.handleAction, this.showDivider, composer, updateChangedFlags(this.changed or 1))
    }
}
