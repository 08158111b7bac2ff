package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable

/**
 * Callbacks typed Any? leave casting to the implementation. updateDevices accepts a null
 * activeRouterId, while showDevices requires one, and devicesCount may be null.
 */
interface IHSIDevices {
    /**
     * Composable method for render the Custom Tab of gateway network devices card
     */
    @Composable
    fun showDevices(activeRouterId:String, devicesCount: Int?, isNetworkTabEnabled: Boolean, showAddRemoveGateway: Boolean, showMoreUI: Boolean, isVisible: Boolean, navigateToDeviceDetails: () -> Unit, searchQuery: String?, onBlockClick: (Any?) -> Unit, onRenameClick: (Any?) -> Unit, onRetry: () -> Unit, onSortSelected: (Any?) -> Unit, onEmpty: () -> Unit, onSearchClose : () -> Unit, onFilterSelected: (Any?) -> Unit, onDeviceAction: (Any?, Any?, Any?) -> Unit, onChange: (Boolean?) -> Unit, onActiveSelectedItemsChange: (MutableSet<Any?>?) -> Unit)

    /**
     * Updates the devices data.
     */
    fun updateDevices(activeRouterId: String?, showAddRemoveGateway: Boolean, showMoreUI: Boolean)
}
