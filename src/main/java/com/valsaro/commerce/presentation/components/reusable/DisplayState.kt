/*
 * Sealed set of screen states: full-screen error, loading, finished.
 */
package com.valsaro.commerce.presentation.components.reusable

sealed class DisplayState {
    class FullScreenError(): DisplayState()
    object Loading : DisplayState()
    object Finished : DisplayState()
}
