/*
 * Singleton card event handler that discards every event, for cards needing no reaction.
 */
package com.meldalio.tworld.hsi.reusables.devices

object IgnoreCardEvent : (ConnectDevicesCardEvent) -> Unit {

    override fun invoke(event: ConnectDevicesCardEvent) {
        //ignore event.
    }

}
