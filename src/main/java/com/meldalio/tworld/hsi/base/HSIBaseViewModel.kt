/*
 * Provides a base view model for HSI screens that ties router reconnection to network changes and
 * adds router details to analytics events. On stop it saves the current network name, using the
 * SSID when on WiFi. On the next start it compares that name with the current one and probes the
 * router if they differ. When auto-reconnect applies, it registers a connectivity and
 * airplane-mode receiver on start and unregisters it on stop and when cleared. A failed device
 * fetch hands off to the reconnect manager, which reports back through onReconnected or
 * onReconnectFailed.
 */
package com.meldalio.tworld.hsi.base

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.connection.NetworkChangeReceiver
import com.meldalio.tworld.hsi.reconnect.manager.IHSIReconnectRouterManager
import com.meldalio.tworld.hsi.reconnect.result.IHSIReconnectRouterResult
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshStrengthStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.valsaro.core.model.util.CoreUtility
import com.valsaro.core.navigation.NavigationBase
import kotlinx.coroutines.launch
import javax.inject.Inject
import timber.log.Timber

/**
 * Base view model for HSI screens with a statically typed Event and State.
 * Watches network changes across the lifecycle and starts a router reconnect when needed.
 * */
abstract class HSIBaseViewModel<Event, State>(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    val screenName: String,
    val eventCategory: String,
    private val shouldAutoReconnectOnDisconnection: Boolean = false,
    private val routerId: String? = null
) : BaseViewModel<Event, State>(hsiAnalyticsHelper.analyticsHelper), DefaultLifecycleObserver,
    IHSIReconnectRouterResult {
    @Inject
    lateinit var reconnectManager: IHSIReconnectRouterManager

    @Inject
    lateinit var coreUtility: CoreUtility
    /**
     * Stays null until the first onStop, so the first onStart skips the network comparison.
     */
    private var storedNetworkName: String? = null

    /**
     * Read once at construction from the CMS config. A missing hsi module or a null flag gives
     * false.
     */
    protected val autoReconnectEnabled: Boolean =
        hsiAnalyticsHelper.cmsRepository.getConfig().modules.hsi?.enableAutoReconnectOnLocalDisconnection
            ?: false
    protected val hsiAnalyticsHelper = hsiAnalyticsHelper

    /**
     * True when a router id was passed in, or when RGM is disabled, which trackEvent reports as a
     * "local" gateway connection.
     */
    private fun isReconnectApplicable() =
        routerId != null || hsiAnalyticsHelper.userRouterDataHolder.isRgmDisabled()

    /**
     * The constructor id wins. Otherwise the holder's unique id is read again on every call.
     */
    protected fun getRouterId(): String {
        return routerId ?: hsiAnalyticsHelper.userRouterDataHolder.getRouterUniqueId()
    }

    /**
     * Lazy, so the receiver is built only when first registered or unregistered. The single
     * instance keeps unregisterReceiver matched with the registration.
     */
    private val networkChangeReceiver: Lazy<NetworkChangeReceiver> =
        lazy { NetworkChangeReceiver(this::onNetworkChanged) }

    private fun onNetworkChanged() {
        Timber.d("onNetworkChanged shouldAutoReconnectOnDisconnection $shouldAutoReconnectOnDisconnection")
        // Checks only the constructor flag, not the CMS flag or isReconnectApplicable, so calls
        // coming from onStart can reach the fetch even when no receiver is registered.
        if (shouldAutoReconnectOnDisconnection.not()) return
        if (getRouterId().isBlank()) return
        viewModelScope.launch {
            val fetchResult =
                hsiAnalyticsHelper.routerCommunicationManager.fetchDevice(getRouterId())
            // Any result other than Resource.Success starts a reconnect, with this view model as
            // the result callback.
            if (fetchResult !is Resource.Success) {
                reconnectManager.startReconnect(getRouterId(), this@HSIBaseViewModel)

            }
        }
    }


    /**
     * All three must hold: the constructor flag, an explicit router id or RGM disabled, and the
     * CMS flag. This gates both registering and unregistering the receiver.
     */
    fun shouldAutoReconnect(): Boolean {
        return shouldAutoReconnectOnDisconnection && isReconnectApplicable() && autoReconnectEnabled
    }

    // Hook for subclasses, called once the router is reconnected.
    open fun onReconnectResultHandled() {
    }

    override fun onReconnected() {
        onReconnectResultHandled()
    }

    /**
     * Pops the HSI module graph and the home tab inclusively before navigating to the home tab, so
     * the back stack no longer holds HSI screens.
     */
    override fun onReconnectFailed() {
        hsiAnalyticsHelper.navigationManager.navigateWithOptions(navOptions {
            popUpTo("hsi_module_root_nav_graph") { inclusive = true }
            popUpTo(NavigationBase.homeTab.route) { inclusive = true }
        }, NavigationBase.homeTab.route)
    }

    fun trackEvent(
        eventAction: String,
        attrAction: String,
        attrLabel: String,
        otherAttrs: Map<String, Any?> = mapOf(),
        eventCategory: String? = null,
        attrScreenName: String? = null,
    ) {
        hsiAnalyticsHelper.apply {
            val ec = eventCategory ?: this@HSIBaseViewModel.eventCategory
            val sn = attrScreenName ?: this@HSIBaseViewModel.screenName
            val gatewayConnection =
                if (userRouterDataHolder.isRgmDisabled()) "local" else "remote"
            // Uses the holder's router id rather than getRouterId(), so a router id passed to the
            // constructor does not change the analytics attributes. The observed router state is
            // read synchronously.
            val routerId = userRouterDataHolder.getRouterUniqueId()
            val router: RouterMasterData = routerCommunicationManager.observeRouter(routerId)
                .value
            val modelName = router.routerInfo?.name ?: "unknown"
            val modelNumber = router.routerInfo?.routerHardwareInfo?.modelName ?: "unknown"
            // Missing router info or status falls through to "unknown", as do the model name and
            // number above.
            val gatewayStatus = when (router.routerInfo?.routerStatus ?: RouterStatus.UNKNOWN) {
                RouterStatus.OK -> "online"
                RouterStatus.OFFLINE -> "offline"
                RouterStatus.ONLINE_POOR_CONNECTION -> "online poor connection"
                RouterStatus.UNKNOWN -> "unknown"
            }
            val defaultAttrs: MutableMap<String, Any?> = mutableMapOf(
                "action" to attrAction,
                "label" to attrLabel,
                "channel" to "HSI",
                "screen_name" to sn,
                "gateway_connection" to gatewayConnection,
                "gateway_status" to gatewayStatus,
                "model_name" to modelName,
                "model_number" to modelNumber,
            )

            // Default keys overwrite the caller's keys of the same name, e.g. a "label" in
            // otherAttrs is replaced by attrLabel.
            val attrs = otherAttrs.toMutableMap()
            attrs.putAll(defaultAttrs)

            // Passes "Event Attribute" and a null third argument, and sends a read-only copy of
            // the merged attributes.
            analyticsHelper.trackEvent(
                "Event Attribute",
                ec,
                null,
                eventAction,
                attrs.toMap(),
            )
        }
    }

    companion object {
        /**
         * A null status or any status not listed maps to "Not Applicable".
         */
        fun meshStrengthLabel(status: MeshStrengthStatus?): String =
            when (status) {
                MeshStrengthStatus.OK -> "Good"
                MeshStrengthStatus.ONLINE_POOR_CONNECTION -> "Poor"
                MeshStrengthStatus.NO_SIGNAL -> "No Signal"
                MeshStrengthStatus.UNKNOWN -> "Unknown"
                else -> "Not Applicable"
            }
    }

    override fun onCleared() {
        // Uses the same condition as registration. The exception is swallowed because onStop may
        // already have unregistered the receiver, and unregisterReceiver throws for a receiver
        // that is not registered.
        if (shouldAutoReconnect() == true)
            try {
                hsiAnalyticsHelper.context.unregisterReceiver(networkChangeReceiver.value)
            } catch (ignore: Exception) {
            }
        super.onCleared()
    }

    override fun onStart(owner: LifecycleOwner) {
        Timber.d("onStart storedNetworkName  %s", storedNetworkName)
        if (storedNetworkName != null) {
            var currentNetworkName = coreUtility.getNetworkName()
            // Replacing "WiFi" with the SSID makes a switch between two WiFi networks count as a
            // change. For example, a stored "HomeNet" against a current "Guest" calls
            // onNetworkChanged.
            if (currentNetworkName == "WiFi")
                currentNetworkName = coreUtility.getCurrentSsid()
            if (currentNetworkName != storedNetworkName) {
                onNetworkChanged()
            }
            Timber.d("onStart currentNetworkName %s", currentNetworkName)
        }
        if (shouldAutoReconnect() == true) {
            // Registered again on each onStart and paired with the unregister in onStop.
            // RECEIVER_NOT_EXPORTED keeps other apps from sending broadcasts to it.
            ContextCompat.registerReceiver(
                hsiAnalyticsHelper.context,
                networkChangeReceiver.value,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION).apply {
                    addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED)
                },
                Context.RECEIVER_NOT_EXPORTED
            )
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // The name is saved before the receiver is unregistered, so the next onStart can detect
        // changes that happened while stopped.
        storedNetworkName = coreUtility.getNetworkName()
        Timber.d("onStop storedNetworkName %s", storedNetworkName)
        if (storedNetworkName == "WiFi")
            storedNetworkName = coreUtility.getCurrentSsid()
        if (shouldAutoReconnect()) {
            Timber.d("onStop unregisterSelf")
            try {
                hsiAnalyticsHelper.context.unregisterReceiver(networkChangeReceiver.value)
            } catch (ignore: Exception) {
            }
        }

    }
}
