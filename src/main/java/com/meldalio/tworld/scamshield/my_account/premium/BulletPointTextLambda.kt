/*
 * Stores one bullet's text, its premium-card flag, the theme colours and values and its layout ID,
 * and replays a BulletPointText call with them when invoked from composable code.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.runtime.Composable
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
) {
    @Composable
    operator fun invoke() {
        BulletPointText(
            pointText,
            isPremiumCard,
            colours,
            values,
            layoutID
        )
    }
}
