package com.meldalio.tworld.hsi.reconnect.event

/**
 * Steps of the router reconnect flow, reported by its screens to the reconnect manager.
 */
interface IRouterReconnectionEvent {

    fun onAutoConnectClicked()

    fun onAnotherRouterConnected()

    fun onUserDeniedAutoSave()

    fun onSavedCredentialsError()

    fun onRouterIdentificationFailed()

    fun onReconnectCompleted()

    fun onCancelled()
}
