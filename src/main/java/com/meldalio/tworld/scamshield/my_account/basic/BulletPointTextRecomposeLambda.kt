/*
 * Captures one bullet point's text, premium flag, theme and layout id, and replays them into
 * BulletPointText on every invoke.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

internal class BulletPointTextRecomposeLambda(
    private val pointText: String,
    private val isPremiumCard: Boolean,
    private val values: TWValues,
    private val colours: TWColours,
    private val layoutId: String
) {
    @Composable
    operator fun invoke() {
        // The premium flag is passed as BulletPointText's isGreen argument, so the two names carry
        // the same value.
        BulletPointText(
            pointText = pointText,
            isGreen = isPremiumCard,
            values = values,
            colours = colours,
            layoutId = layoutId
        )
    }
}
