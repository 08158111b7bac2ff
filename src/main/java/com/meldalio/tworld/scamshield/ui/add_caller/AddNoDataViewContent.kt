/*
 * Wraps the no-data view in a callable object that holds the styling values, colours and language
 * service. The view can then be drawn later, during composition, with no arguments.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

class AddNoDataViewContent(
    private val values: TWValues,
    private val colours: TWColours,
    private val languageService: LanguageService,
    private val changed: Int
) {
    @Composable
    operator fun invoke() {
        addNoDataView(
            values,
            colours,
            languageService)
    }
}
