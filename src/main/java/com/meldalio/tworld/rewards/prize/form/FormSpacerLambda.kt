/*
 * A composable that draws a FormSpacer, turning the stored Float into dp each time it composes;
 * for example, 8f gives 8.dp.
 */
package com.meldalio.tworld.rewards.prize.form

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal class FormSpacerLambda(
    private val space: Float
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FormSpacer(space = space.dp)
    }
}
