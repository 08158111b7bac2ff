package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

// Restarts addNoDataView when its recompose scope is invalidated.
internal class AddNoDataViewLambda(
    private val values: TWValues,
    private val colours: TWColours,
    private val languageService: LanguageService,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
  /**
   * addNoDataView takes its flags first and colours before values, unlike its sibling restarters.
   * The incoming flags are ignored in favour of the stored ones.
   */
  public override operator fun invoke(composer: Composer?, flags: Int): Unit = addNoDataView(
    updateChangedFlags(changed or 1),
    composer,
    colours,
    values,
    languageService,
  )
}
