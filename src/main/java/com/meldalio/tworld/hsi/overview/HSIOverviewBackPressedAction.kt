package com.meldalio.tworld.hsi.overview

/**
 * To handle back navigation and emit back pressed event
 */
internal class HSIOverviewBackPressedAction(
    private val onEvent: (HSIOverviewEvent) -> Unit
) :
    () -> Unit {
    /**
     * Each call emits exactly one HandleBackPressed through the given handler.
     */
    override fun invoke() {
        onEvent.invoke(HSIOverviewEvent.HandleBackPressed)
    }
}
