/*
 * Supplies the subtitle's accessibility semantics by turning the captured sequence into text with
 * accessibilityText and the nullable language service.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlin.jvm.internal.Lambda

internal class TrackerLocationHistoryScreenKtStationaryScreen2Semantics(
    private val sequence: CharSequence,
    private val languageService: LanguageService?
) : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {

    /**
     * Converts the sequence to a String before passing it to accessibilityText, then hands the
     * result to SemanticsPropertiesKt.o on the receiver.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        val sequenceText = sequence.toString()
        SemanticsPropertiesKt.o(semantics, accessibilityText(languageService, sequenceText))
    }
}
