/*
 * Re-invokes OnDemandSchoolModeBottomSheetContent with the captured screen state, event handler
 * and changed flags. The runtime's force argument is ignored, and the flags get their lowest bit
 * set.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class OnDemandSchoolModeBottomSheetContentComposable (private val uiState: SchoolModeScreenState, private val handleAction: Function1<SchoolModeEvent, Unit>, private val changed: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        OnDemandSchoolModeBottomSheetContent(this.uiState, this.handleAction, composer, updateChangedFlags(this.changed or 1))
    }
}
