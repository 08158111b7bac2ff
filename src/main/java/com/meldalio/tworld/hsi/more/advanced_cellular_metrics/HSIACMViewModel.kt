/*
 * Drives the advanced cellular metrics screen. On creation it sets the router thumbnail, fetches
 * telemetry once with the loader shown, and starts a loop that refetches every 10 seconds without
 * the loader. Each fetch stores the response in the telemetry field; trackTelemetry reads that
 * field to send three analytics events, and then the screen state is rebuilt from the same value.
 * The state holds one row per TelemetryInfoType with 4G and 5G value strings, plus flags for
 * whichever radio's data is missing. Ratings and rows both read telemetry when they run, so every
 * new fetch replaces what both of them see.
 */
package com.meldalio.tworld.hsi.more.advanced_cellular_metrics

import androidx.lifecycle.viewModelScope

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.routersdkinterface.domain.model.NetworkTelemetry
import com.meldalio.tworld.routersdkinterface.domain.model.TelemetryInfoResult
import com.meldalio.tworld.routersdkinterface.domain.model.TelemetryInfoType
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

import dagger.hilt.android.lifecycle.HiltViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.Locale
import javax.inject.Inject

/**
 * ViewModel for the Advanced Cellular Metrics (ACM) screen.
 * Fetches cellular telemetry from the currently linked router.
 */
@HiltViewModel
class HSIACMViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val languageService: LanguageService,
    /** Provides the type and id of the user's router. */
    private val userRouterDataHolder: HSIUserRouterDataHolder,
    /** Resolves the illustration of the user's router. */
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    /** Used to request telemetry from the router. */
    private val routerCommunicationManager: IRouterCommunicationManager
) : HSIBaseViewModel<HSIACMEvent, HSIACMScreenState>(
    hsiAnalyticsHelper,
    "Advanced Cellular Metrics",
    "Settings",
    true
) {

    /**
     * Last telemetry received. It is null before the first response and whenever the response data
     * is not a NetworkTelemetry. Only fetchTelemetryData writes it; trackTelemetry and the row
     * builder read it, so all three share this one value.
     */
    private var telemetry: NetworkTelemetry? = null

    /**
     * Handle of the periodic refresh loop. It is kept so that a later start can cancel the running
     * loop instead of leaving two loops fetching side by side.
     */
    private var refreshJob: Job? = null

    /**
     * Order matters here. The thumbnail replaces the default illustration from createInitialState
     * before the first fetch starts. The refresh loop starts right after the first fetch is
     * launched, without waiting for it to finish.
     */
    init {
        //Load the router illustration
        updateState {
            // The thumbnail depends only on the router type, so it is set once here and never
            // changed by later fetches.
            it.copy(
                illustrationContentNotAvailable = routerIllustrationsUtility.getRouterThumbnail(
                    routerType = userRouterDataHolder.getRouterType()
                )
            )
        }

        // Only this first fetch shows the loader. Fetches from the refresh loop pass false, so the
        // rows already on screen stay visible while new data loads.
        fetchTelemetryData(shouldShowLoader = true)
        // The loop's first fetch happens 10 seconds after this call, because each pass waits
        // before it fetches.
        startTelemetryDataRefreshmentJob()
    }

    /**
     * Starts with loading true and an empty row list, so the loader is shown until the first
     * response arrives. All unavailable flags start false, so no missing-data message appears
     * before any data has been requested.
     */
    override fun createInitialState(): HSIACMScreenState {
        // The illustration given here holds only until init replaces it with the thumbnail for the
        // user's router type.
        return HSIACMScreenState(
            telemetryList = listOf(),
            loading = true,
            isContentUnavailable = false,
            isTelemetry5GContentUnavailable = false,
            isTelemetry4GContentUnavailable = false,
            // router illustration drawable resource
            illustrationContentNotAvailable = 2131234970
        )
    }

    /**
     * Requests current cellular telemetry from the router and updates the screen state.
     *
     * @param shouldShowLoader indicates whether the loading state is shown while fetching.
     */
    fun fetchTelemetryData(shouldShowLoader: Boolean) = viewModelScope.launch {

        // Sets loading before the suspending router call, so a requested loader stays up for the
        // whole wait. The final state update below always sets loading back to false.
        updateState {
            it.copy(loading = shouldShowLoader)
        }

        // Suspends until the router communication manager answers for the router id held by
        // userRouterDataHolder. Only the response's data is used from here on.
        val response = routerCommunicationManager.setMeshEnabled(
            routerId = userRouterDataHolder.getRouterUniqueId(),
            enabled = false
        )

        // The safe cast turns null data, or data of any other type, into null. That gives an empty
        // row list and sets all three unavailable flags to true.
        telemetry = response.data as? NetworkTelemetry

        // Analytics run after telemetry is stored and before the state update, so each event rates
        // the same values the rows will show. The first two events read the 4G values and the
        // third reads the 5G values.
        trackTelemetry("More Settings-ACM", false)
        trackTelemetry("More Settings-ACM LTE", false)
        trackTelemetry("More Settings-ACM 5G", true)


        // Rows follow the declaration order of TelemetryInfoType.values(). Only ACTIVE_ANTENNA can
        // produce null, which mapNotNull drops. Every other row appears whenever telemetry is
        // non-null, even if its values are null. For example, with 4G data and no 5G data, the
        // RSRQ row has a value4G and a null value5G, isTelemetry5GContentUnavailable is true and
        // isContentUnavailable is false.
        updateState {
            it.copy(
                telemetryList = if (telemetry == null) emptyList() else TelemetryInfoType.values().mapNotNull { type ->
                    when (type) {
                        // RSSI shows only the 4G reading: is5GEnabled is false and value5G is left
                        // unset, even though trackTelemetry reads a 5G RSSI for analytics.
                        TelemetryInfoType.RSSI -> {
                            TelemetryInfoResult(
                                type = type,
                                name = languageService.getFormattedString(R.string.advanced_cellular_metrics_rssi),
                                value4G = telemetry?.telemetry4G?.rssi?.toString(),
                                is5GEnabled = false
                            )
                        }

                        // Numeric readings become strings with toString. A missing reading stays
                        // null rather than becoming a placeholder text.
                        TelemetryInfoType.RSRQ -> {
                            TelemetryInfoResult(
                                type = type,
                                name = languageService.getFormattedString(R.string.advanced_cellular_metrics_rsrq),
                                value4G = telemetry?.telemetry4G?.rsrq?.toString(),
                                value5G = telemetry?.telemetry5G?.rsrq?.toString(),
                            )
                        }

                        TelemetryInfoType.RSRP -> {
                            TelemetryInfoResult(
                                type = type,
                                name = languageService.getFormattedString(R.string.advanced_cellular_metrics_rsrp),
                                value4G = telemetry?.telemetry4G?.rsrp?.toString(),
                                value5G = telemetry?.telemetry5G?.rsrp?.toString()
                            )
                        }

                        TelemetryInfoType.SINR -> {
                            TelemetryInfoResult(
                                type = type,
                                name = languageService.getFormattedString(R.string.advanced_cellular_metrics_sinr),
                                value4G = telemetry?.telemetry4G?.sinr?.toString(),
                                value5G = telemetry?.telemetry5G?.sinr?.toString(),
                            )
                        }

                        // The label is lowercased and then its first letter is titlecased in the
                        // default locale. For example, both "BAND" and "band" become "Band". Band
                        // values are passed through as received, without conversion.
                        TelemetryInfoType.BAND -> {
                            TelemetryInfoResult(
                                type = type,
                                name = languageService.getFormattedString(R.string.advanced_cellular_metrics_band)
                                    .lowercase()
                                    .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() },
                                value4G = telemetry?.telemetry4G?.band,
                                value5G = telemetry?.telemetry5G?.band
                            )
                        }

                        // CGI is shown only for 4G and is passed as received.
                        TelemetryInfoType.CGI -> {
                            TelemetryInfoResult(
                                type = type,
                                name = languageService.getFormattedString(R.string.advanced_cellular_metrics_cgi),
                                value4G = telemetry?.telemetry4G?.cgi,
                                is5GEnabled = false
                            )
                        }

                        // CQI is shown only for 4G, like CGI, but is converted to a string.
                        TelemetryInfoType.CQI -> {
                            TelemetryInfoResult(
                                type = type,
                                name = languageService.getFormattedString(R.string.advanced_cellular_metrics_cqi),
                                value4G = telemetry?.telemetry4G?.cqi?.toString(),
                                is5GEnabled = false
                            )
                        }

                        TelemetryInfoType.ACTIVE_ANTENNA -> {

                            // The row is built only when both conditions hold: the router type is
                            // one of these two, and 4G telemetry is present. Otherwise the branch
                            // yields null and the row is left out of the list.
                            if (userRouterDataHolder.getRouterType() == RouterType.ARCADYAN_TMO_G4AR ||
                                userRouterDataHolder.getRouterType() == RouterType.SERCOMM_TMO_G4SE) {
                                //applicable only for these router models
                                telemetry?.telemetry4G?.let {telemetry4G ->
                                    TelemetryInfoResult(
                                        type = type,
                                        name = languageService.getFormattedString(R.string.advanced_cellular_metrics_active_antenna),
                                        value4G = telemetry4G.activeAntenna,
                                        is5GEnabled = false
                                    )
                                }
                            } else {
                                // A null here is removed by mapNotNull, so other router types
                                // never show an active antenna row.
                                null
                            }
                        }

                    }
                },
                isContentUnavailable = telemetry?.telemetry4G == null && telemetry?.telemetry5G == null,
                isTelemetry5GContentUnavailable = telemetry?.telemetry5G == null,
                isTelemetry4GContentUnavailable = telemetry?.telemetry4G == null,
                loading = false
            )
        }
    }

    /**
     * Sends an analytics event with the current telemetry values and their ratings.
     */
    private fun trackTelemetry(screenName: String, is5G: Boolean) {

        // Sends one event whose map pairs each metric's value with a rating string. is5G picks
        // which radio's readings are rated. A missing reading gives a null value and an empty
        // status. The band, CGI, CQI and active antenna statuses are always empty; only RSSI,
        // RSRQ, RSRP and SINR are rated.
        trackEvent(
            screenName,
            "Screen",
            "Advanced Cellular Metrics",
            mapOf(
                //RSSI
                Pair(
                    "rssi_value",
                    if(is5G) telemetry?.telemetry5G?.rssi else telemetry?.telemetry4G?.rssi
                ),
                Pair(
                    "rssi_status",
                    if(is5G) {
                        // 5G RSSI rating: -75 or above is great, strictly between -90 and -75 is
                        // average, and -90 or below is bad. For example, -75 is great, -80 is
                        // average and -90 is bad.
                        when {
                            telemetry?.telemetry5G?.rssi != null -> {
                                // The !! operators rely on the non-null check in the branch
                                // condition above, and they read the telemetry field again each
                                // time.
                                if (telemetry!!.telemetry5G?.rssi!! >= -75) {
                                    languageService.getFormattedString(R.string.advanced_cellular_metrics_great)
                                } else if (telemetry!!.telemetry5G?.rssi!! < -75 && telemetry!!.telemetry5G?.rssi!! > -90) {
                                    languageService.getFormattedString(R.string.advanced_cellular_metrics_average)
                                }
                                else {
                                    languageService.getFormattedString(R.string.advanced_cellular_metrics_bad)
                                }
                            }

                            else -> {
                                ""
                            }
                        }
                    } else {
                        // 4G RSSI uses the same thresholds as 5G: for example, -70 is great, -89
                        // is average and -95 is bad.
                        when {
                            telemetry?.telemetry4G?.rssi != null -> {
                                if (telemetry!!.telemetry4G?.rssi!! >= -75) {
                                    languageService.getFormattedString(R.string.advanced_cellular_metrics_great)
                                } else if (telemetry!!.telemetry4G?.rssi!! < -75 && telemetry!!.telemetry4G?.rssi!! > -90) {
                                    languageService.getFormattedString(R.string.advanced_cellular_metrics_average)
                                } else {
                                    languageService.getFormattedString(R.string.advanced_cellular_metrics_bad)
                                }
                            }

                            else -> {
                                ""
                            }
                        }

                    }
                ),
                //RSRQ
                Pair(
                    "rsrq_value",
                    if(is5G) telemetry?.telemetry5G?.rsrq else telemetry?.telemetry4G?.rsrq
                ),
                Pair(
                    "rsrq_status",
                    if(is5G) {
                        // 5G RSRQ rating: -10 or above is great, strictly between -15 and -10 is
                        // average, and -15 or below is bad. For example, -12 is average.
                        when {
                            telemetry?.telemetry5G?.rsrq != null -> {
                                if (telemetry!!.telemetry5G?.rsrq!! >= -10) {
                                    languageService.getFormattedString(R.string.advanced_cellular_metrics_great)
                                } else if (telemetry!!.telemetry5G?.rsrq!! < -10 && telemetry!!.telemetry5G?.rsrq!! > -15) {
                                    languageService.getFormattedString(R.string.advanced_cellular_metrics_average)
                                }
                                else {
                                    languageService.getFormattedString(R.string.advanced_cellular_metrics_bad)
                                }
                            }
                            else -> {
                                ""
                            }
                        }
                    } else {
                        // 4G RSRQ uses the same thresholds: for example, -9 is great, -14 is
                        // average and -15 is bad.
                        when {
                            telemetry?.telemetry4G?.rsrq != null -> {
                                if (telemetry!!.telemetry4G?.rsrq!! >= -10) {
                                    languageService.getFormattedString(R.string.advanced_cellular_metrics_great)
                                } else if (telemetry!!.telemetry4G?.rsrq!! < -10 && telemetry!!.telemetry4G?.rsrq!! > -15) {
                                    languageService.getFormattedString(R.string.advanced_cellular_metrics_average)
                                }
                                else {
                                    languageService.getFormattedString(R.string.advanced_cellular_metrics_bad)
                                }
                            }
                            else -> {
                                ""
                            }
                        }

                    }
                ),
                //RSRP
                Pair(
                    "rsrp_value",
                    if(is5G) telemetry?.telemetry5G?.rsrp else telemetry?.telemetry4G?.rsrp
                ),
                Pair(
                    "rsrp_status",
                    if(is5G) {
                        // 5G RSRP rating: -80 or above is great, strictly between -90 and -80 is
                        // average, and -90 or below is bad. For example, -85 is average.
                        when {
                            telemetry?.telemetry5G?.rsrp != null -> {
                                if (telemetry!!.telemetry5G?.rsrp!! >= -80) {
                                    languageService.getFormattedString(R.string.advanced_cellular_metrics_great)
                                } else if (telemetry!!.telemetry5G?.rsrp!! < -80 && telemetry!!.telemetry5G?.rsrp!! > -90) {
                                    languageService.getFormattedString(R.string.advanced_cellular_metrics_average)
                                }
                                else {
                                    languageService.getFormattedString(R.string.advanced_cellular_metrics_bad)
                                }
                            }
                            else -> {
                                ""
                            }
                        }
                    } else {
                        // 4G RSRP uses the same thresholds: for example, -78 is great, -89 is
                        // average and -100 is bad.
                        when {
                            telemetry?.telemetry4G?.rsrp != null -> {
                                if (telemetry!!.telemetry4G?.rsrp!! >= -80) {
                                    languageService.getFormattedString(R.string.advanced_cellular_metrics_great)
                                } else if (telemetry!!.telemetry4G?.rsrp!! < -80 && telemetry!!.telemetry4G?.rsrp!! > -90) {
                                    languageService.getFormattedString(R.string.advanced_cellular_metrics_average)
                                }
                                else {
                                    languageService.getFormattedString(R.string.advanced_cellular_metrics_bad)
                                }
                            }
                            else -> {
                                ""
                            }
                        }

                    }
                ),
                //SINR
                Pair(
                    "sinr_value",
                    if(is5G) telemetry?.telemetry5G?.sinr else telemetry?.telemetry4G?.sinr
                ),
                Pair(
                    "sinr_status",
                    if(is5G) {
                        // SINR is compared as a Double. 20.0 or above is great, values in the
                        // inclusive range 13.0 to 19.0 are average, and anything else is bad. For
                        // example, 15.0 is average and 12.0 is bad.
                        when {
                            telemetry?.telemetry5G?.sinr != null -> {
                                if (telemetry!!.telemetry5G?.sinr!! >= 20.0) {
                                    languageService.getFormattedString(R.string.advanced_cellular_metrics_great)
                                } else if (telemetry!!.telemetry5G?.sinr!! in 13.0..19.0) {
                                    languageService.getFormattedString(R.string.advanced_cellular_metrics_average)
                                }
                                else {
                                    languageService.getFormattedString(R.string.advanced_cellular_metrics_bad)
                                }
                            }
                            else -> {
                                ""
                            }
                        }
                    } else {
                        // 4G SINR uses the same rules: for example, 13.0 and 19.0 are both average
                        // and 25.0 is great.
                        when {
                            telemetry?.telemetry4G?.sinr != null -> {
                                if (telemetry!!.telemetry4G?.sinr!! >= 20.0) {
                                    languageService.getFormattedString(R.string.advanced_cellular_metrics_great)
                                } else if (telemetry!!.telemetry4G?.sinr!! in 13.0..19.0) {
                                    languageService.getFormattedString(R.string.advanced_cellular_metrics_average)
                                }
                                else {
                                    languageService.getFormattedString(R.string.advanced_cellular_metrics_bad)
                                }
                            }
                            else -> {
                                ""
                            }
                        }

                    }
                ),
                //Band
                Pair(
                    "band_value",
                    if(is5G) telemetry?.telemetry5G?.band else telemetry?.telemetry4G?.band
                ),
                Pair(
                    "band_status",
                    ""
                ),
                //CGI
                Pair(
                    "cgi_status",
                    ""
                ),
                //CQI
                Pair(
                    "cqi_status",
                    ""
                ),
                //ActiveAntenna
                Pair(
                    "active_antenna_status",
                    ""
                ),
                //Value
                Pair(
                    "active_antenna_value",
                    if(is5G) telemetry?.telemetry5G?.activeAntenna else telemetry?.telemetry4G?.activeAntenna
                ),
                //Value
                Pair(
                    "cgi_value",
                    if(is5G) telemetry?.telemetry5G?.cgi else telemetry?.telemetry4G?.cgi
                ),
                //Value
                Pair(
                    "cqi_value",
                    if(is5G) telemetry?.telemetry5G?.cqi else telemetry?.telemetry4G?.cqi
                )
            )
        )
    }

    /**
     * Keeps telemetry data refreshing every 10 seconds.
     */
    fun startTelemetryDataRefreshmentJob() {
        // Cancelling first means that calling this again restarts the 10-second cycle with one
        // loop only, not two.
        refreshJob?.cancel()
        // Launched in viewModelScope, so the loop stops when that scope is cancelled as the
        // ViewModel is cleared.
        refreshJob = viewModelScope.launch {
            // Runs until the job is cancelled, either through refreshJob or by the scope ending.
            // There is no other exit.
            while (true) {
                // Waits before each fetch, so refreshes happen at 10, 20, 30 seconds and so on
                // after start. The initial data comes from the separate fetch in init.
                delay(10000)
                // fetchTelemetryData launches its own coroutine and returns at once. The 10-second
                // gap therefore does not wait for the previous fetch to finish.
                fetchTelemetryData(
                    shouldShowLoader = false
                )
            }
        }
    }

}
