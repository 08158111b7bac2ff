/*
 * Sets a node's accessibility content description for a trip. The description is the given text,
 * then a translated start-location phrase, then a translated end-location phrase. Each phrase
 * takes as its argument the address that the view model resolves for the first or last coordinate.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackerLocationHistoryData
import com.meldalio.tworld.twcore.locale.LanguageService

class TripDescriptionSemanticsLambda(
    private val text: String,
    private val languageService: LanguageService?,
    private val locationHistoryDataTrip: TrackerLocationHistoryData,
    private val viewModel: TrackerLocationHistoryViewModel
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {

        // The start phrase uses the first coordinate's address. For a one-point trip, both phrases
        // get the same address, because the first and last elements are the same point.
        val TRACKER_START_LOCATION = languageService?.getTranslationWithArgs(
            R.string.TC_TW_TRACKER_START_LOCATION_TEXT,
            *arrayOf(
                locationHistoryDataTrip.tripCoordinates?.firstOrNull()?.latLng?.let { viewModel.getLocationAddress(it) }.toString())
        )

        // The end phrase uses the last coordinate, found through lastOrNull.
        val TRACKER_END_LOCATION = languageService?.getTranslationWithArgs(
            R.string.TC_TW_TRACKER_END_LOCATION_TEXT,
            *arrayOf(
                locationHistoryDataTrip.tripCoordinates?.lastOrNull()?.latLng?.let { viewModel.getLocationAddress(it) }.toString())
        )

        // The three parts are joined directly, with no separator inserted between them.
        semantics.contentDescription = "$text$TRACKER_START_LOCATION$TRACKER_END_LOCATION"

    }

}
