/*
 * Sets a node's content description to the trip-duration text, localized through
 * localizeTripDuration with the optional language service, after turning the CharSequence into a
 * String.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.locale.LanguageService

class TripLocationSemanticsLambda(
    private val sequence: CharSequence,
    private val languageService: LanguageService?
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription =
            localizeTripDuration(languageService, sequence.toString())
    }

}
