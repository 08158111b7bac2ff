/*
 * Restarts TrackerLocationHistoryEmptyScreen with the language service, values and colours
 * captured at first composition.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlin.jvm.internal.Lambda

// Recomposes TrackerLocationHistoryEmptyScreen with the arguments it was first called with.
internal class TrackerLocationHistoryScreenKtTrackerLocationHistoryEmptyScreen2(
    private val languageService: LanguageService?,
    private val values: TWValues,
    private val colours: TWColours,
    private val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The call takes the flags and composer first, then colours, values and service, the reverse
     * of the field order; bit 0 of changedFlags is set, e.g. 2 becomes 3, and no default flags are
     * passed.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val service = languageService
        val twValues = values
        val twColours = colours
        TrackerLocationHistoryEmptyScreen(updateChangedFlags(changedFlags or 1), composer, twColours, twValues, service)
    }
}
