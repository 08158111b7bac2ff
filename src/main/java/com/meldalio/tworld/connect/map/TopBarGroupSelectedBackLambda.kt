/*
 * Callback that sends OnBackFromGroup to handleAction each time it is invoked.
 */
package com.meldalio.tworld.connect.map

internal class TopBarGroupSelectedBackLambda(private val handleAction: (ConnectMapEvents) -> Unit) : Function0<Unit> {
    override fun invoke() {
        handleAction(ConnectMapEvents.OnBackFromGroup)
    }

}
