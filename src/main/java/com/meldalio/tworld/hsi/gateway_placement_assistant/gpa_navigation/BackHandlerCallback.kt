package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

/**
 * One shared instance, so BackHandler receives the same callback on every recomposition.
 */
internal object BackHandlerCallback : () -> Unit {
    override fun invoke() {
        // Back presses are consumed without any action.
    }
}
