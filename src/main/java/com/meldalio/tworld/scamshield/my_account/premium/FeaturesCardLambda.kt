package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

// Restarts FeaturesCard when its recompose scope is invalidated.
class FeaturesCardLambda(
    private val colours: TWColours,
    private val values: TWValues,
    private val service: LanguageService,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    /**
     * This works like BasicFeaturesCardLambda: i is ignored, and the captured flags are passed on
     * with bit 0 set.
     */
    override fun invoke(composer: Composer?, i: Int) {
        FeaturesCard(
            updateChangedFlags(changed or 1),
            composer,
            colours,
            values,
            service
        )
    }
}
