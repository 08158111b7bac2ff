/*
 * Restarts StationaryScreen with the ten arguments captured at first composition, view model
 * included, and passes the two stored flag values through.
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

// Recomposes StationaryScreen with the arguments it was first called with.
internal class TrackerLocationHistoryScreenKtStationaryScreen3(
    private val languageService: LanguageService?,
    private val values: TWValues,
    private val colours: TWColours,
    private val latitude: Double?,
    private val longitude: Double?,
    private val startDateTime: Date?,
    private val endDateTime: Date?,
    private val state: TrackerLocationHistoryData.State?,
    private val viewModel: TrackerLocationHistoryViewModel,
    private val lastSyncTime: String?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The changed argument is not used; bit 0 is set on changedFlags before updateChangedFlags, so
     * 8 becomes 9, and defaultFlags is forwarded unchanged after the composer.
     */
    override fun invoke(composer: Composer, changed: Int) {
        StationaryScreen(languageService, values, colours, latitude, longitude, startDateTime, endDateTime, state,
                viewModel, lastSyncTime, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
