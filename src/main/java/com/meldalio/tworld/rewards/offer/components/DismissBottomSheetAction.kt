/*
 * Clears the shared inner sheet flag at once, with no hide animation, then reports the drawer as
 * not opened to the view model.
 */
package com.meldalio.tworld.rewards.offer.components

import androidx.compose.runtime.MutableState
import com.meldalio.tworld.rewards.offer.RedemptionViewModel

// Lambda extracted from: RedemptionOfferScreen
internal class DismissBottomSheetAction(
    private val viewModel: RedemptionViewModel,
    private val showBottomSheet: MutableState<MutableState<Boolean>>,
) : () -> Unit {
    override fun invoke() {
        showBottomSheet.value.value = false
        viewModel.trackDrawerOpened(false.diap())
    }
}
