/*
 * Callback that sends OnGroupButtonTapped to handleAction wherever a () -> Unit is expected.
 */
package com.meldalio.tworld.connect.map

internal class TopBarGroupSelectedGroupButtonLambda(private val handleAction: (ConnectMapEvents) -> Unit) : Function0<Unit> {
    override fun invoke() {
        handleAction(ConnectMapEvents.OnGroupButtonTapped)
    }

}
