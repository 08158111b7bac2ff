/*
 * Shows a promotional status widget only to users for whom magenta status data is returned, and
 * reports its clicks and impressions to analytics. Each load fetches the status, picks an asset
 * URL for the screen density, works out how to render the asset, and publishes the result as
 * widget state. UI events either reload the data or send analytics, and the check-it-out click
 * also opens a CMS deep link. The instance registers on the default EventBus when created, so a
 * successful login reloads the data, and it must unregister in onCleared.
 */
package com.garnolia.discover.reusable.magentastatus

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.feature.discoverinterface.util.MagentaStatusUtil
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.utils.AppUtils
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import com.garnolia.discover.analytics.HomeAnalyticManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@HiltViewModel
class DiscoverMagentaStatusWidgetViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val application: Application,
    private val magentaStatusUtil: MagentaStatusUtil,
    private val homeAnalyticManager: HomeAnalyticManager
) : BaseViewModel<DiscoverMagentaStatusWidgetEvents, DiscoverMagentaStatusWidgetState>(mAnalyticsHelper) {
    init {
        // Registration happens before the first load so a login success posted while that load
        // runs still triggers a reload.
        EventBus.getDefault().register(this)
        getData()
    }

    /**
     * getData never copies videoHeight or videoWidth, so the 100 and 150 set here stay in the
     * state for the whole life of the view model.
     */
    override fun createInitialState(): DiscoverMagentaStatusWidgetState {
        return DiscoverMagentaStatusWidgetState(
            isMagentaUser = false,
            isMagentaCTAVisible = false,
            mediaType = DiscoverMagentaStatusWidgetMediaType.TYPE_IMAGE,
            mediaHeight = 0,
            mediaWidth = 0,
            mediaUrl = "",
            videoUrl = "",
            videoHeight = 100,
            videoWidth = 150
        )
    }

    override fun onEvent(event: DiscoverMagentaStatusWidgetEvents) {
        when (event) {
            DiscoverMagentaStatusWidgetEvents.OnCheckItOutClick -> {
                // The offer-click log runs in a coroutine, so navigation below does not wait for
                // it to finish.
                viewModelScope.launch {
                    homeAnalyticManager.logOfferClick(
                        BaseImpressionInfo(
                            type = "Home",
                            element = "Check It Out",
                            descriptor = "button",
                            screenName = NavigationBase.discoverTab.route,
                        ),
                        attributes = mapOf("widget_type" to "magenta_status"),
                        firebaseEvent = "Screen",
                        channel = "Home",
                        eventCategory = "Home"
                    )
                }
                trackEvent(
                    "Magenta Button Click",
                    "Button Click",
                    "Check It Out",
                    getSubCategory = "Home"
                )
                // The deep link is read fresh from the CMS config on every click; a null at any
                // step of the chain means there is no navigation.
                val deepLink = magentaStatusUtil.cmsRepository.getCmsConfig()
                    ?.modules
                    ?.home
                    ?.magentaStatus
                    ?.ctaDeeplink

                if (deepLink != null) {
                    navigationManager.handleUrl(deepLink)
                }
            }

            DiscoverMagentaStatusWidgetEvents.OnMediaClick -> {
                // Two synchronous events go out first, then the asynchronous offer-click log.
                trackEvent("Magenta Widget Click", "Button Click", "Magenta Widget")
                trackEvent("Magenta Video", "Screen", "Magenta Video")
                viewModelScope.launch {
                    homeAnalyticManager.logOfferClick(
                        BaseImpressionInfo(
                            type = "Home",
                            descriptor = "card",
                            screenName = "Magenta Video"
                        ),
                        attributes = mapOf("widget_type" to "magenta_status"),
                        firebaseEvent = "Screen",
                        channel = "Home",
                        eventCategory = "Home"
                    )
                }
            }

            DiscoverMagentaStatusWidgetEvents.OnRefreshData -> {
                // Rerunning getData is the only way, apart from a login success, to reload the
                // data after init.
                getData()
            }

            DiscoverMagentaStatusWidgetEvents.OnMagentaWidgetLoad -> {
                // One widget load sends three analytics records: two synchronous events and one
                // asynchronous offer impression.
                trackEvent("Magenta Widget Load", "Load", "Magenta Widget")
                trackEvent(
                    "Magenta Widget Impression",
                    "Impression",
                    "Magenta Widget",
                    screenName = "Home",
                    channel = "Home",
                    getSubCategory = "Home"
                )

                viewModelScope.launch {
                    homeAnalyticManager.logOfferImpression(
                        BaseImpressionInfo(
                            type = "Home",
                            descriptor = "card",
                            screenName = "Magenta Video"
                        ),
                        attributes = mapOf("widget_type" to "magenta_status"),
                        firebaseEvent = "Screen",
                        channel = "Home",
                        eventCategory = "Home"
                    )
                }
            }
        }
    }


    /**
     * A null status sets only isMagentaUser to false, so media fields from an earlier successful
     * load stay in the state.
     */
    fun getData() {
        viewModelScope.launch {
            val magentaData = magentaStatusUtil.getMagentaStatus()
            if (magentaData != null) {

                val asset = magentaData.asset
                // A density folder not listed here, such as "mdpi" or "ldpi", uses the mdpi URL. A
                // missing asset, URL set or density entry gives an empty string.
                val url = when (AppUtils.getDensityFolder(application.applicationContext)) {
                    "xxxhdpi" -> asset?.url?.xxxhdpi
                    "xxhdpi" -> asset?.url?.xxhdpi
                    "xhdpi" -> asset?.url?.xhdpi
                    "hdpi" -> asset?.url?.hdpi
                    else -> asset?.url?.mdpi
                } ?: ""

                val assetTypeFromCms = asset?.assetType
                // The CMS asset type wins whenever it matches one of the four known types. Only
                // otherwise is the URL extension checked.
                val mediaType = when {
                    assetTypeFromCms == DiscoverMagentaStatusWidgetMediaType.TYPE_IMAGE.type -> DiscoverMagentaStatusWidgetMediaType.TYPE_IMAGE
                    assetTypeFromCms == DiscoverMagentaStatusWidgetMediaType.TYPE_SVG.type -> DiscoverMagentaStatusWidgetMediaType.TYPE_SVG
                    assetTypeFromCms == DiscoverMagentaStatusWidgetMediaType.TYPE_GIF.type -> DiscoverMagentaStatusWidgetMediaType.TYPE_GIF
                    assetTypeFromCms == DiscoverMagentaStatusWidgetMediaType.TYPE_LOTTIE.type -> DiscoverMagentaStatusWidgetMediaType.TYPE_LOTTIE
                    else -> {
                        // Unknown asset type: derive the media type from the file extension of the URL
                        val fileExtension = url.substringAfterLast(".", url)
                        when (fileExtension) {
                            "lottie", "json" -> DiscoverMagentaStatusWidgetMediaType.TYPE_LOTTIE
                            "gif" -> DiscoverMagentaStatusWidgetMediaType.TYPE_GIF
                            "svg" -> DiscoverMagentaStatusWidgetMediaType.TYPE_SVG
                            else -> DiscoverMagentaStatusWidgetMediaType.TYPE_IMAGE
                        }
                    }
                }
                updateState {
                    it.copy(
                        isMagentaUser = true,
                        isMagentaCTAVisible = magentaStatusUtil.cmsRepository.getCmsConfig()?.modules?.home?.magentaStatus?.ctaEnabled == true,
                        mediaType = mediaType,
                        mediaHeight = magentaData.asset?.size?.height ?: 0,
                        mediaWidth = magentaData.asset?.size?.width ?: 0,
                        mediaUrl = url,
                        videoUrl = magentaData.videoUrl ?: ""
                    )
                }
            } else {
                updateState {
                    it.copy(isMagentaUser = false)
                }
            }
        }
    }

    /**
     * The handler takes Any, so the bus delivers every posted event type here. Only a login
     * success has an effect, and a login failure does nothing.
     */
    @Subscribe
    fun onEventBusEvent(event: Any) {
        when (event) {
            is LoginEvent.OnLoginSuccess -> {
                getData()
            }

            is LoginEvent.OnLoginFailure -> {

            }
        }
    }

    /**
     * Both magenta flags are read at the moment each event is sent, so events record the current
     * flag values.
     */
    private fun trackEvent(
        eventName: String,
        action: String,
        label: String,
        widgetType: String = "magenta_status",
        screenName: String = "Home",
        channel: String = "Home",
        getSubCategory: String? = null
    ) {
        val eventParams = mutableMapOf<String, Any?>(
            "action" to action,
            "label" to label,
            "screen_name" to screenName,
            "channel" to channel,
            "widget_type" to widgetType,
            "onecms_magenta_status" to magentaStatusUtil.isMagentaEnabled(),
            "tuescms_magenta_status" to magentaStatusUtil.isMagentaStatusEnabled(),
        )
        // The sub_category key is added only when a value is passed. Otherwise the key is absent
        // rather than null.
        getSubCategory?.let { cat ->
            eventParams["sub_category"] = cat
        }

        // This calls the base class trackEvent with the fixed category "Event Attribute" and
        // action "Home". The caller's action and label travel only inside props.
        trackEvent(
            category = "Event Attribute",
            action = "Home",
            name = eventName,
            props = eventParams,
            analyticFilterType = 1
        )
    }

    override fun onCleared() {
        // Unregistering here stops the bus from calling onEventBusEvent, and so starting getData,
        // on a cleared instance.
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }
}
