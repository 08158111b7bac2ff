/*
 * Events for the root screen; the only one shown is a top-bar back press.
 */
package com.valsaro.debug.presentation.screens.root

sealed class RootScreenEvent {
    class OnTopBarBackPress : RootScreenEvent()
}
