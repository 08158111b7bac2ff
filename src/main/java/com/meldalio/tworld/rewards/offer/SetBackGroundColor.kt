/*
 * Launches a coroutine in viewModelScope that writes color into uiStateFlow's backGroundColor
 * field.
 */
package com.meldalio.tworld.rewards.offer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun RedemptionViewModel.setBackGroundColor(color : String){
    viewModelScope.launch {
        uiStateFlow.update {
            it.copy(backGroundColor = color)
        }
    }
}
