/*
 * Captures the arguments of one BottomSheetContent call so the Compose runtime can invoke it again
 * later with a fresh Composer.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class BottomSheetContentComposable (private val handleAction: Function1<SchoolModeEvent, Unit>, private val uiState: SchoolModeScreenState, private val onTurnOnButtonClicked: Function1<Boolean, Unit>, private val onDoNotShowAgainClicked: Function1<Boolean, Unit>, private val changed: Int, private val defaults: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        // The incoming force value is ignored, and the saved changed flags get their lowest bit
        // set before being passed on.
        BottomSheetContent(this.handleAction, this.uiState, this.onTurnOnButtonClicked, this.onDoNotShowAgainClicked, composer, updateChangedFlags(this.changed or 1), this.defaults)
    }
}
