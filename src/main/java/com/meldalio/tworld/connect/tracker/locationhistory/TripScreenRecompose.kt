/*
 * Stores TripScreen's arguments and a changed bitmask so Compose can call TripScreen again when
 * that scope is restarted. invoke forwards the stored values together with the composer it
 * receives. It also passes the stored mask with bit 0x1 set, run through updateChangedFlags, as
 * the changed argument.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackerLocationHistoryData
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Implements Function2, so an instance can be passed wherever a (Composer?, Int) -> Unit function
 * is expected.
 */
internal class TripScreenRecompose(private val locationHistoryDataTrip: TrackerLocationHistoryData,
                                   private val colours: TWColours,
                                   private val values: TWValues,
                                   private val languageService: LanguageService,
                                   private val viewModel: TrackerLocationHistoryViewModel,
                                   private val changed: Int, ) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changedFlags: Int) {
        TripScreen(
            locationHistoryDataTrip,
            colours,
            values,
            languageService,
            viewModel,
            composer,
            updateChangedFlags(changed or 0x1),
        )
    }
}
