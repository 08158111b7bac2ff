/*
 * Keeps the arguments and bitmasks of one YesNoButtons call so that call can be repeated with the
 * same values and a new composer.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Restart block for YesNoButtons: re-invokes it with the captured arguments on recomposition.
internal class YesNoButtonsLambda(
    private val onPositiveButtonClicked: () -> Unit,
    private val onNegativeButtonClicked: () -> Unit,
    private val positiveButtonText: String,
    private val negativeButtonText: String,
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int
) : Lambda<Unit>(2), (Composer?, Int) -> Unit {
    /**
     * The changedFlags argument is never read; the mask stored at construction is used instead.
     */
    override fun invoke(composer: Composer?, changedFlags: Int) {
        // OR-ing in 1 sets the lowest bit of the stored mask before updateChangedFlags adjusts it,
        // while default is passed through unchanged.
        YesNoButtons(
            onPositiveButtonClicked,
            onNegativeButtonClicked,
            positiveButtonText,
            negativeButtonText,
            modifier,
            composer,
            updateChangedFlags(changed or 1),
            default
        )
    }
}
