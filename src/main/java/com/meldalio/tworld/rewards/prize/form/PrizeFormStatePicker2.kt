/*
 * Selection callback: stores the picked index in Compose state, then sends that index's state code
 * to the view model.
 */
package com.meldalio.tworld.rewards.prize.form

import androidx.compose.runtime.MutableState

class PrizeFormStatePicker2(
    private val selectedIndex: MutableState<Int>,
    private val prizeFormViewModel: PrizeFormViewModel,
    private val stateCodes: Array<String>,
) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        selectedIndex.value = index
        // The index must fall within stateCodes, or this throws.
        prizeFormViewModel.updateFormFields(state = stateCodes[index])
    }
}
