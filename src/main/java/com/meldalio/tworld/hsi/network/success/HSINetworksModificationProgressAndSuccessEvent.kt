/*
 * Sealed event type whose only case is a done click.
 */
package com.meldalio.tworld.hsi.network.success

sealed class HSINetworksModificationProgressAndSuccessEvent {
    object DoneClicked : HSINetworksModificationProgressAndSuccessEvent()
}
