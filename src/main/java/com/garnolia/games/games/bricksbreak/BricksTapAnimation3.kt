/*
 * Recomposition callback that runs BricksTapAnimation again with the captured drawable and tap
 * coordinates.
 */
package com.garnolia.games.games.bricksbreak

import android.graphics.drawable.AnimationDrawable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class BricksTapAnimation3(
    private val animationBlast: AnimationDrawable, private val offsetX: Float, private val offsetY: Float, private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The incoming Int is ignored; the captured flags get their lowest bit set and pass
        // through updateChangedFlags before the call.
        BricksTapAnimation(animationBlast = animationBlast, offsetX = offsetX, offsetY = offsetY, composer = p1, changed = updateChangedFlags(changed or 1))
    }
}
