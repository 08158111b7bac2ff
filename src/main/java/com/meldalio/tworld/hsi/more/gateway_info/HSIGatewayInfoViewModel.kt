/*
 * Fills the gateway info screen state with the user's router hardware, firmware and SIM details,
 * and reports a screen-view analytics event. On creation it loads router data, then sets an error
 * illustration chosen from the stored router type. Loading first reads the router's current
 * observed value. Only when that has no router info does it start a sync in viewModelScope,
 * showing a loading state and falling back to an error state when the sync yields no Router.
 */
package com.meldalio.tworld.hsi.more.gateway_info

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.extensions.formatPhoneWithSpaces
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class HSIGatewayInfoViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val userRouterDataHolder: HSIUserRouterDataHolder,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    private val routerCommunicationManager: IRouterCommunicationManager
) : HSIBaseViewModel<HSIGatewayInfoScreenEvent, HSIGatewayInfoScreenState>(
    hsiAnalyticsHelper,
    "Gateway Info",
    "Settings",
    true
) {
    /**
     * Runs at construction, so loading starts before any UI event; the error illustration is set
     * whether or not loading succeeds.
     */
    init {
        loadRouterData()
        updateState {
            it.copy(
                errorIllustration = routerIllustrationsUtility.getRouterThumbnailAlt(userRouterDataHolder.getRouterType())
            )
        }
    }

    /**
     * Copies hardware, metadata and telecom fields into state and clears the loading and error
     * flags; telecom fields stay null when the router has no telecom info.
     */
    private fun showRouterInfo(router: Router) {
        updateState {
            it.copy(
                modelName = router.routerHardwareInfo.modelName,
                modelNumber = router.routerHardwareInfo.serialNumber,
                firmwareVersion = router.routerMetaData.swVersion,
                imei = router.telecomInfo?.imei,
                iccid = router.telecomInfo?.iccid,
                imsi = router.telecomInfo?.imsi,
                msisdn = formatPhoneWithSpaces(router.telecomInfo?.msisdn),
                isLoading = false,
                isErrorFaced = false
            )
        }
        // The analytics event carries the firmware version read back from screen state.
        trackEvent(
            "Gateway Info-Screen",
            "Screen",
            "Gateway Info",
            mapOf(
                "sub_category" to "Gateway Overview",
                "firmware_version" to state.value.firmwareVersion
            )
        )
    }

    // Uses the cached router data if present, otherwise syncs the router first.
    fun loadRouterData() {
        // Reads only the current value of the observed router; a null routerInfo falls through to
        // a sync.
        routerCommunicationManager.observeRouter(userRouterDataHolder.getRouterUniqueId()).value.routerInfo?.let {
            showRouterInfo(it)
        } ?: run {
            viewModelScope.launch {
                // The loading flag is raised before the sync call, and a retry through this method
                // also clears an earlier error.
                updateState { it.copy(isLoading = true, isErrorFaced = false) }
                (routerCommunicationManager.syncRouter(
                    userRouterDataHolder.getRouterUniqueId(),
                    true,
                    false
                )
                    .data as? Router)?.let { fetchedRouter ->
                        showRouterInfo(fetchedRouter)
                    } ?: updateState {
                        it.copy(
                            isLoading = false,
                            isErrorFaced = true
                        )
                    }
            }
        }
    }

    override fun createInitialState(): HSIGatewayInfoScreenState {
        return HSIGatewayInfoScreenState()
    }
}
