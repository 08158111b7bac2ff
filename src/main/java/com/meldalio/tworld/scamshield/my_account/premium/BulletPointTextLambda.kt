package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

// Restarts BulletPointText when its recompose scope is invalidated.
class BulletPointTextLambda(
    private val pointText: String,
    private val isPremiumCard: Boolean,
    private val colours: TWColours,
    private val values: TWValues,
    private val layoutID: String,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    /**
     * Flags and composer come first, then theme, text, layout ID and isPremiumCard, in
     * BulletPointText's order. The captured flags get bit 0 set, and i is ignored.
     */
    override fun invoke(composer: Composer?, i: Int) {
        BulletPointText(
            updateChangedFlags(changed or 1),
            composer,
            colours,
            values,
            pointText,
            layoutID,
            isPremiumCard
        )
    }
}
