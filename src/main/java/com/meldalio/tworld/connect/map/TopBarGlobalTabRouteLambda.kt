/*
 * Turns a tab route string into an OnTabSelected event sent to handleAction.
 */
package com.meldalio.tworld.connect.map

internal class TopBarGlobalTabRouteLambda(private val handleAction: (ConnectMapEvents) -> Unit) : Function1<String, Unit> {
    override fun invoke(route: String) {
        handleAction(ConnectMapEvents.OnTabSelected(route))
    }

}
