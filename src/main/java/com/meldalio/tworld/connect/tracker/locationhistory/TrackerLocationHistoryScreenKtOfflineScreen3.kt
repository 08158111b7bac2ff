/*
 * Restarts OfflineScreen with the language service, values, colours, dates, state and lastSyncTime
 * captured at first composition, passing the two stored flag values on.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackerLocationHistoryData
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService
import java.util.Date
import kotlin.jvm.internal.Lambda

// Recomposes OfflineScreen with the arguments it was first called with.
internal class TrackerLocationHistoryScreenKtOfflineScreen3(
    private val languageService: LanguageService?,
    private val values: TWValues,
    private val colours: TWColours,
    private val startDateTime: Date?,
    private val endDateTime: Date?,
    private val state: TrackerLocationHistoryData.State?,
    private val lastSyncTime: String?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Its own changed argument is ignored: changedFlags gets bit 0 set before updateChangedFlags,
     * so 4 becomes 5 and 5 stays 5, while defaultFlags is forwarded unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        OfflineScreen(languageService, values, colours, startDateTime, endDateTime, state, lastSyncTime, composer,
                updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
