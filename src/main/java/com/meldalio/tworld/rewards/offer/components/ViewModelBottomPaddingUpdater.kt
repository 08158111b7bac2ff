/*
 * Callback that stores a padding's raw dp value, as a Float, in the view model's
 * snackbarBottomPadding.
 */
package com.meldalio.tworld.rewards.offer.components

import androidx.compose.ui.unit.Dp
import com.meldalio.tworld.rewards.offer.RedemptionViewModel

internal class ViewModelBottomPaddingUpdater(private val viewModel: RedemptionViewModel) : (Dp) -> Unit {
    override fun invoke(padding: Dp) {
        viewModel.snackbarBottomPadding = padding.value
    }
}
