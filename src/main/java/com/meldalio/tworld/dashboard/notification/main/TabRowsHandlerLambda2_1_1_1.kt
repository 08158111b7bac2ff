package com.meldalio.tworld.dashboard.notification.main

/** Tab click handler; only reports a change when another tab is selected. */
private class TabRowsHandlerLambda2_1_1_1(
    private val activeTabIndex: Int,
    private val index: Int,
    private val onTabChanged: () -> Unit,
) : Function0<Unit> {
    override fun invoke(): Unit {
        // Re-tapping the active tab is ignored. Both indices are fixed at construction.
        if (activeTabIndex != index) {
            onTabChanged()
        }
    }
}
