/*
 * Keeps one RouterMasterData in a StateFlow that callers read or observe; it can be changed only
 * through transform functions passed to updateState.
 */
package com.meldalio.tworld.routersdkinterface.domain.model.master

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class RouterMasterDataFlowWrapper {

    private val _state = MutableStateFlow(RouterMasterData())
    val currentState = _state.asStateFlow()
    val currentStateValue: RouterMasterData
        get() = _state.value

    fun updateState(newState: (RouterMasterData) -> RouterMasterData) {
        // update may run the transform more than once when writes race, so newState should have no
        // side effects.
        _state.update { currentState -> newState(currentState) }
    }
}
