/*
 * Keeps the theme values, colours and language service so that invoking this object recomposes
 * addNoDataView with them.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

// Restarts addNoDataView when its recompose scope is invalidated.
internal class AddNoDataViewLambda(
    private val values: TWValues,
    private val colours: TWColours,
    private val languageService: LanguageService,
    private val changed: Int,
) {
  /**
   * Forwards the stored fields in declaration order and returns what addNoDataView yields.
   */
  @Composable
    operator fun invoke() = addNoDataView(
    values,
    colours,
    languageService,
  )
}
