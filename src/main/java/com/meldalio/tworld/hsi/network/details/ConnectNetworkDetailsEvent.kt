/*
 * Declares a closed set of events: data-free singletons and data classes carrying a Network, a
 * nullable Network, a Boolean or an Int index. Being sealed, it lets a when over these events be
 * exhaustive without an else branch.
 */
package com.meldalio.tworld.hsi.network.details

import com.meldalio.tworld.routersdkinterface.domain.model.Network

sealed class ConnectNetworkDetailsEvent {
    object InitializeValue : ConnectNetworkDetailsEvent()

    data class NetworkDetailsSavedAlert(val network: Network) : ConnectNetworkDetailsEvent()

    data class NetworkDetailsAddNewNetworkAlert(val network: Network) : ConnectNetworkDetailsEvent()

    /**
     * Unlike the saved and add-new alerts, the network here may be null, so handlers must allow
     * for a missing network.
     */
    data class NetworkDetailsDeleteAlert(val network: Network?) : ConnectNetworkDetailsEvent()

    object OnCancelButtonClicked : ConnectNetworkDetailsEvent()

    object OnBackPressed : ConnectNetworkDetailsEvent()

    data class EnableDisableToggle(val isEnabled: Boolean) : ConnectNetworkDetailsEvent()

    data class SaveNetwork(val network: Network) : ConnectNetworkDetailsEvent()

    data class AddNewNetwork(val network: Network) : ConnectNetworkDetailsEvent()

    /**
     * Also takes a nullable network, matching the delete alert.
     */
    data class DeleteNetwork(val network: Network?) : ConnectNetworkDetailsEvent()

    /**
     * A plain class rather than an object, so each instance is distinct and two instances never
     * compare equal.
     */
    class OnPasswordHideButtonClicked : ConnectNetworkDetailsEvent()

    object OnDeviceWillDisconnectPopUpVisible : ConnectNetworkDetailsEvent()

    object OnDeviceMayDisconnectPopUpVisible : ConnectNetworkDetailsEvent()

    data class OnDeviceWillDisconnectConfirmPopup(val network: Network) : ConnectNetworkDetailsEvent()

    data class OnDeviceMayDisconnectConfirmPopup(val network: Network) : ConnectNetworkDetailsEvent()

    object CancelAlertDialogClick : ConnectNetworkDetailsEvent()

    object OnTryAgainClick : ConnectNetworkDetailsEvent()

    object OpenFrequencyBandHelpBottomSheet : ConnectNetworkDetailsEvent()

    object DismissHelpBottomSheet : ConnectNetworkDetailsEvent()

    object OpenWPAVersionHelpBottomSheet : ConnectNetworkDetailsEvent()

    object OpenWPAEncryptionModeHelpBottomSheet : ConnectNetworkDetailsEvent()

    object OpenHiddenHelpBottomSheet : ConnectNetworkDetailsEvent()

    /**
     * Nothing here bounds the index; any range check falls to the event's handler.
     */
    data class UpdateEncryptionVersion(val index: Int) : ConnectNetworkDetailsEvent()

    data class UpdateEncryptionMode(val index: Int) : ConnectNetworkDetailsEvent()

    data class UpdateFrequecyVersion(val index: Int) : ConnectNetworkDetailsEvent()
}
