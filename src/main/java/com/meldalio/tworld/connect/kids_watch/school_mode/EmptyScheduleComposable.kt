/*
 * Replays an EmptySchedule call with the captured modifier, values and changed flags whenever the
 * Compose runtime invokes it with a new Composer, and the force argument it receives is unused.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.TWValues

internal class EmptyScheduleComposable (private val modifier: Modifier, private val values: TWValues, private val changed: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        EmptySchedule(this.modifier, this.values, composer, updateChangedFlags(this.changed or 1))
    }
}
