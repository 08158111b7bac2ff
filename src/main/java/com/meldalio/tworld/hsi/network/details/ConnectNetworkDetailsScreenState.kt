/*
 * Holds the screen state for viewing or editing one network: the network and its SSID, flags that
 * open help bottom sheets and confirm dialogs, loading and error flags, and encryption and
 * frequency-band option lists with selected indexes. Changes are made by copying the data class
 * into a new instance.
 */
package com.meldalio.tworld.hsi.network.details

import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.routersdkinterface.domain.model.Network

/**
 * Every property has a default, so a no-argument call gives the starting state, with
 * selectedRouterIndex at -1 and the other indexes at 0. Nothing here keeps the selected indexes
 * within their lists, so an index of 0 on an empty list points at no entry.
 */
data class ConnectNetworkDetailsScreenState(
    val network: Network? = null ,
    val isHiddenToggleSelected: Boolean = false,
    val showHiddenHelpBottomSheet: Boolean = false,
    val showWpaEMHelpBottomSheet: Boolean = false,
    val showWpaVersionHelpBottomSheet: Boolean = false,
    val showFrequencyBandHelpBottomSheet: Boolean = false,
    val showFrequencyBandMaxLimitReached: Boolean = false,
    val networkDetailsSaveAlertDialog: Boolean = false,
    val networkDetailsDeleteAlertDialog: Boolean = false,
    val networkDetailsAddNewNetworkAlertDialog: Boolean = false,
    val isFromAddNewNetwork: Boolean = false,
    val isEnableDeleteButon: Boolean = true,
    val cmsRepository: ICmsRepository? = null,
    val isLoading: Boolean = false,
    val currentNetworkModel: Network? = null,
    val ssid: String? = "",
    val isApiLoading: Boolean = false,
    val isNokiaRouter: Boolean = false,
    val connectedNetworkSsid: String? = "",
    val networkList: List<Network> = ArrayList(),
    val isErrorFaced: Boolean = false,
    // Drawable resource id of the default error illustration
    val errorIllustration: Int = 2131234970,
    val selectedRouterIndex: Int = -1,
    val isSssidPasswordSame: Boolean = false,
    val initializeValue: Boolean = true,
    val encryptionVersionList: List<String> = ArrayList(),
    val encryptionVersionValueList: List<String> = ArrayList(),
    val encryptionModeList: List<String> = ArrayList(),
    val encryptionModeValueList: List<String> = ArrayList(),
    val encryptionMode: String= "AES" ,
    val encryptionVersion: String = "WPA2/WPA3",
    val selectedEncryptionModeIndex: Int = 0,
    val selectedEncryptionVersionIndex: Int = 0,
    val frequencyVersionList: List<String> = ArrayList(),
    val is24GhzSsidEnabled: Boolean = true,
    val is50GhzSsidEnabled: Boolean = true,
    val frequencySelectedIndex: Int = 0,
    val currentSsid: String = ""
)
